/*
 * Reads and writes the system clipboard's primary clip, and adds or removes change listeners on
 * it. Only the first clip item is read, as text. The getters and setters swallow any Throwable and
 * fail quietly. The listener methods do not catch a failed lookup.
 */
package com.frame.basic.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipBoardUtil {
    /**
     * 读取剪切板内容
     * @param context 上下文对象
     * @return 剪切板中的内容
     */
    fun getClipBoardText(context: Context?): String {
        // A null context or any thrown error ends in an empty string, so an empty result can also
        // mean a failure.
        try {
            if (context == null) {
                return ""
            }
            //获取剪贴板管理器
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val primaryClip = clipboardManager.primaryClip
            return if (clipboardManager.hasPrimaryClip() && primaryClip != null && primaryClip.itemCount > 0) {
                primaryClip.getItemAt(0).text.toString()
            } else {
                ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 将文本设置到剪切板
     * @param context 上下文对象
     * @param text 需要设置的文本
     */
    fun setClipBoardText(context: Context?, text: String?) {
        try {
            if(context == null) {
                return
            }
            //获取剪贴板管理器
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label is null. A null text is passed through as given.
            val primaryClip = ClipData.newPlainText(null, text)
            clipboardManager.setPrimaryClip(primaryClip)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 监听剪切板
     * @param context 上下文对象
     * @param callback 监听回调，回调参数为剪切板中的内容
     * @return 监听者信息，用于移除监听
     */
    fun addClipBoardListener(
        context: Context?,
        callback: ((content: String?) -> Unit)? = null
    ): ClipboardManager.OnPrimaryClipChangedListener {
        // This cast is non-null and sits outside any try, so a null context makes it throw to the
        // caller.
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        //监听剪贴板变化
        val listener = ClipboardManager.OnPrimaryClipChangedListener {
            // This read is outside the try below, so only the item and text access is guarded.
            val primaryClip = clipboardManager.primaryClip
            var clipText: String? = null
            try {
                if (clipboardManager.hasPrimaryClip()) {
                    clipText = if (primaryClip != null && primaryClip.itemCount > 0) {
                        primaryClip.getItemAt(0).text.toString()
                    } else {
                        null
                    }
                }
            } catch (e: Throwable) {
                //ignore
            }
            // The callback runs on every change. It gets null when there is no clip, when the clip
            // has no items, or when reading fails.
            callback?.invoke(clipText)
        }
        clipboardManager.addPrimaryClipChangedListener(listener)
        // Keep this instance: clearClipBoardListener needs it to unregister.
        return listener
    }

    /**
     * 关闭剪切板监听
     * @param context 上下文对象
     * @param listener 监听者信息
     */
    fun clearClipBoardListener(
        context: Context?,
        listener: ClipboardManager.OnPrimaryClipChangedListener?
    ) {
        // A null listener is a no-op. A null context with a non-null listener still throws at the
        // cast.
        if (listener == null) {
            return
        }
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.removePrimaryClipChangedListener(listener)
    }
}
