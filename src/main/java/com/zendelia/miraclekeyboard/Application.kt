/*
 * Sets up each app process. It picks the backend URLs, runs setup meant only for the main process,
 * and installs a global Coil image loader. onCreate calls initBaseUrl first in every process, then
 * compares the current process name with the main package name. The main process initialises the
 * float window helper, a WebView, SdkInit and AutoSize. Other processes give WebView a per-process
 * data directory suffix. floatWindowViewModel lives in the application's ViewModelStore, so it is
 * shared app-wide and created on first access.
 */
package com.zendelia.miraclekeyboard

import android.content.MutableContextWrapper
import android.os.Build
import android.webkit.WebView

import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.frame.basic.base.BaseApplication
import com.frame.basic.base.app.createViewModelLazy
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowHelper
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.utils.SdkInit
import com.zendelia.miraclekeyboard.viewmodel.FloatWindowViewModel

import me.jessyan.autosize.AutoSizeConfig

class Application : BaseApplication() {
    /**
     * The store and factory lambdas run on first access, when applicationContext is available;
     * they cast it to BaseApplication.
     */
    private val floatWindowViewModelLazy: Lazy<FloatWindowViewModel> = createViewModelLazy(
        FloatWindowViewModel::class,
        { (applicationContext as BaseApplication).viewModelStore },
        { (applicationContext as BaseApplication).defaultViewModelProviderFactory })

    val floatWindowViewModel: FloatWindowViewModel by floatWindowViewModelLazy

    override fun onCreate() {
        super.onCreate()

        initBaseUrl()

        val currentProcess = ProcessUtils.getCurrentProcessName()
        LogUtils.e("currentProcess--->$currentProcess")
        if (currentProcess == "com.zendelia.funlife.qqxl") {
            FloatWindowHelper.helper.init(this)
            // The WebView instance is not kept; it is built on a MutableContextWrapper around the
            // application.
            WebView(MutableContextWrapper(this))

            SdkInit.init(this)

            // Scales layouts against a 360 by 780 dp design, based on width and using the full
            // device size.
            AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(780).setUseDeviceSize(true)
                .setBaseOnWidth(true)

        } else {
            //非主进程给WebView的数据目录加上进程名作为后缀
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Must run before any WebView is created in this process, since Android P rejects
                // WebView data directories shared across processes.
                WebView.setDataDirectorySuffix(currentProcess);

            }
        }

        val imageLoader = ImageLoader.Builder(this)
            .components {
                // On P and later ImageDecoder handles animated images; older versions fall back to
                // Coil's GifDecoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .error(R.mipmap.ic_launcher)
            .build()
        Coil.setImageLoader(imageLoader)
    }

    private fun initBaseUrl() {
        // Falls back to the test API host when the api.baseurl system property is unset.
        NetworkService.BASEURL = System.getProperty("api.baseurl") ?: "http://api-test.service.example"
        // Each known API host maps to its matching front-end host; any other value, including the
        // test fallback, maps to the test front-end host.
        when (NetworkService.BASEURL) {
            "https://api.service.example" -> {
                NetworkService.baseWebUrl = "https://front.service.example"
            }

            "https://api-pre.service.example" -> {
                NetworkService.baseWebUrl = "https://front-pre.service.example"
            }

            else -> {
                NetworkService.baseWebUrl = "https://front-test.service.example"
            }
        }
    }
}
