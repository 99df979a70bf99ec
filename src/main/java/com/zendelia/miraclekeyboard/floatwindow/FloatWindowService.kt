/*
 * Bound service that hosts the floating window. On creation it hands the Application to
 * FloatWindowServiceImpl to set up window management and tries to run in the foreground with a
 * notification. Clients bind, get this instance through FloatWindowBinder and drive the window
 * through serviceHelper. On destruction it removes the floating view first.
 */
package com.zendelia.miraclekeyboard.floatwindow

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.Application
import com.zendelia.miraclekeyboard.floatwindow.interfaces.FloatWindowServiceImpl
import com.zendelia.miraclekeyboard.floatwindow.interfaces.IFloatWindowService

class FloatWindowService : Service() {

    private val iFloatWindowService: FloatWindowServiceImpl by lazy {
        FloatWindowServiceImpl()
    }

    override fun onCreate() {
        super.onCreate()
        // The process's application object must be this app's Application subclass, or the cast
        // throws and the service fails to create.
        val application = applicationContext as Application
        iFloatWindowService.initWindowManager(application)

        // Any failure while creating the channel or entering the foreground is swallowed, so the
        // service still runs bound but without a foreground notification.
        kotlin.runCatching {
            createNotificationChannel()
            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("欢迎使用圈圈小恋")
                    .setContentText("一键回复 轻松追爱")
                    .setSmallIcon(R.mipmap.ic_launcher).build()
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    /**
     * Exposes only the IFloatWindowService view of the implementation, so bound clients cannot
     * reach initWindowManager.
     */
    val serviceHelper: IFloatWindowService
        get() = iFloatWindowService

    inner class FloatWindowBinder : Binder() {
        fun getService(): FloatWindowService {
            return this@FloatWindowService
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // Each bind gets a new binder object, but every one returns this same service instance.
        return FloatWindowBinder()
    }

    override fun onDestroy() {
        // The view is removed before super.onDestroy, while the window manager setup is still in
        // place.
        iFloatWindowService.removeFloatView()
        super.onDestroy()
    }

    /**
     * Android 8.0 及以上创建前台服务的通知渠道
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                    CHANNEL_ID,
                    "圈圈小恋通知服务", NotificationManager.IMPORTANCE_DEFAULT
            )
            serviceChannel.description = "一键回复 轻松追爱"
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(serviceChannel)
        }
    }

    companion object {
        const val CHANNEL_ID = "ForegroundServiceChannel"
        const val NOTIFICATION_ID: Int = 1
    }
}
