/*
 * Shows an app update prompt and downloads the new APK with OkDownload into the app cache as
 * update.apk. initView builds a single DownloadTask from data.linkUrl, and the action button
 * starts it through download(). Progress callbacks swap the button for a progress group and update
 * the bar and labels. On completion the installer is launched; on error the button comes back.
 * Closing the dialog cancels the task and runs the close callback.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseDialog
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.kotlin.enqueue3
import com.zendelia.funlife.qjjp.databinding.MainDialogUpdateBinding
import com.zendelia.miraclekeyboard.bean.UpdateDataBean
import java.io.File

class UpdateDialog(val data: UpdateDataBean?, val close: () -> Unit) :
    BaseDialog<MainDialogUpdateBinding>() {

    /**
     * Created in initView and shared by download() and the close button, so download() does
     * nothing before initView has run.
     */
    private var task: DownloadTask? = null
    private val TAG = "UpdateDialog"
    /**
     * A fixed path means every download overwrites the same file, which is also the file passed to
     * the installer.
     */
    private val apkPath =
        Utils.getApp().cacheDir.path + File.separator + "update.apk"

    override fun bindView(): MainDialogUpdateBinding =
        MainDialogUpdateBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // Disables back-key and outside-touch dismissal, so the dialog closes only through the
        // close button or after a completed install.
        isCancelable = false
        viewBinding.tvAction.onClick {
            download()
        }
        viewBinding.ivClose.onClick {
            // Cancelling first stops an active download from calling back into a dismissed dialog.
            task?.cancel()
            close.invoke()
            dismiss()
        }
        // The close button shows only when setUpdate is 0, so any other value, or null data, hides
        // it and forces the update.
        viewBinding.ivClose.isVisible = data?.setUpdate == 0
        viewBinding.tvVersion.text = "新版本升级V${data?.version}"
        viewBinding.tvContent.text = data?.description
        // A null link becomes an empty URL, and the task is still built with it.
        val url = data?.linkUrl ?: ""
        val file = File(apkPath)
        task = DownloadTask.Builder(url, file)
            .setConnectionCount(1)
            // the minimal interval millisecond for callback progress
            .setMinIntervalMillisCallbackProcess(50)
            .build()

    }

    @SuppressLint("SetTextI18n")
    private fun download() {
        // Progress is currentOffset divided by totalLength times 100, cut to an int. For example,
        // 512 of 2048 bytes gives 25, shown as "25%" and "25/100".
        task?.enqueue3(
            onStarted = {
                viewBinding.tvAction.visibility = View.GONE
                viewBinding.groupDownload.visibility = View.VISIBLE
            },
            onProgress = { _, currentOffset, totalLength ->
                val percent =
                    (currentOffset.toFloat() / totalLength.toFloat() * 100).toInt()
                viewBinding.barProgress.progress = percent
                viewBinding.tvProgress.text = "$percent%"
                viewBinding.tvFraction.text = "${percent}/100"
            },
            onCompleted = {
                Log.e(TAG, "下载完成")
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // This runs on the main looper 500 ms after completion, then hands the cached
                    // APK to the system installer before closing the dialog.
                    AppUtils.installApp(apkPath)
                    close.invoke()
                    dismiss()
                }, 500)

            },
            onError = { _, e ->
                e.printStackTrace()
                // The button comes back so a failed download can be tried again.
                viewBinding.tvAction.visibility = View.VISIBLE
                viewBinding.groupDownload.visibility = View.GONE
            })
    }
}
