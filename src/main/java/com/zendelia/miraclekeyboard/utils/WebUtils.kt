/*
 * Wipes WebView-related data: the whole app cache directory, all cookies, the WebView databases,
 * Web Storage and two cache folders. Any exception is printed and swallowed, so once one step
 * fails, the steps after it are skipped.
 */
package com.zendelia.miraclekeyboard.utils

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * 清除WebView相关缓存
 */
object WebUtils {

    fun clearWebViewCache() {
        try {
            FileUtils.deleteAllInDir(Utils.getApp().cacheDir)
            val cookieManager = CookieManager.getInstance()
            // Cookie removal runs asynchronously and the empty callback ignores its result, so
            // cookies may still exist when this method returns.
            cookieManager.removeAllCookies { }
            Utils.getApp().deleteDatabase("webview.db")
            Utils.getApp().deleteDatabase("webviewCache.db")
            WebStorage.getInstance().deleteAllData()

            val cacheFile = File(Utils.getApp().filesDir.absolutePath + "/webcache")
            val cacheWebViewFile =
                File(Utils.getApp().cacheDir.absolutePath + "/webviewCache")
            if (cacheWebViewFile.exists()) {
                FileUtils.deleteFilesInDir(cacheWebViewFile)
            }
            if (cacheFile.exists()) {
                FileUtils.deleteFilesInDir(cacheFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
