/*
 * Keeps the running Application in a static field once onCreate runs and hands it to UtilCode. It
 * also serves as a process-wide ViewModelStoreOwner whose factory builds AndroidViewModel
 * subclasses with this application.
 */
package com.frame.basic.base

import android.app.Application
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils

/**
 * The store lives as long as the process, so ViewModels created from it are shared by every
 * activity, service and window of the app.
 */
open class BaseApplication : Application(), ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

    companion object {
        // Set in onCreate; reading it before the application is created throws.
        lateinit var application: Application
            private set
    }

    /**
     * Created on first request and never cleared here, so its ViewModels stay until the process
     * ends.
     */
    override val viewModelStore: ViewModelStore by lazy { ViewModelStore() }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned right after super.onCreate, before the rest of the startup work.
        application = this
        // UtilCode's ActivityUtils and Utils.getApp() need the application and its activity
        // callbacks from the start.
        Utils.init(this)
    }
}
