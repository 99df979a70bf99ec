/*
 * Adds a custom long-press menu to an editable, selectable text field. The menu lets the user
 * copy, cut, paste and select all. init builds one PopupWindow around an inflated menu layout, and
 * each long press rebinds the menu's buttons and shows it below the field. The copy, cut and paste
 * helpers use the system clipboard and the current selection. Each helper is wrapped in
 * runCatching, so any exception is dropped silently. dismissMenu lets the owner close the popup
 * from outside.
 */
package com.zendelia.miraclekeyboard.floatwindow.widget

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.frame.basic.base.ktx.screenWidth
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.floatwindow.utils.DisplayUtils

@SuppressLint("ClickableViewAccessibility")
class CustomEditText : AppCompatEditText {
    private lateinit var inflater: LayoutInflater
    private var menuView: View? = null
    private var popupWindow: PopupWindow? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Runs from every constructor, so menuView and popupWindow are non-null after construction.
     */
    private fun init() {
        inflater = LayoutInflater.from(context)
        menuView = inflater.inflate(R.layout.pop_menu_layout, null)
        // The menu is 150 dp narrower than the screen. For example, if dp2px returns 450 on a 1080
        // px screen, the menu is 630 px wide.
        val menuRootWidth =
            context.screenWidth() - DisplayUtils.dp2px(context, 150.0f)
        popupWindow = PopupWindow(menuView, menuRootWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        popupWindow?.isOutsideTouchable = true
        // Turning off clipping lets the popup extend past the screen edge when its offsets push it
        // there.
        popupWindow?.isClippingEnabled = false
        setTextIsSelectable(true)
        setOnLongClickListener {
            showCustomContextMenu()
            // Returning false lets the field's own long-press handling run after the custom menu
            // is shown.
            false
        }
    }

    fun dismissMenu() {
        popupWindow?.dismiss()
    }

    /**
     * The same menuView is reused for every show, so each call replaces the earlier click
     * listeners instead of stacking them.
     */
    private fun showCustomContextMenu() {
        menuView?.findViewById<TextView>(R.id.menu_copy)?.setOnClickListener {
            copyText()
            popupWindow?.dismiss()
        }

        menuView?.findViewById<TextView>(R.id.menu_cut)?.setOnClickListener {
            cutText()
            popupWindow?.dismiss()
        }

        menuView?.findViewById<TextView>(R.id.menu_paste)?.setOnClickListener {
            pasteText()
            popupWindow?.dismiss()
        }

        // This button does not dismiss the popup, so the menu stays open and a following copy or
        // cut acts on the whole text.
        menuView?.findViewById<TextView>(R.id.menu_select_all)?.setOnClickListener {
            setSelection(0, text?.length ?: 0)
        }

        // The menu is anchored below this view and shifted 130 px left and 30 px down.
        popupWindow?.showAsDropDown(this, -130, 30)
    }

    private fun copyText() {
        runCatching {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newPlainText(null, text?.subSequence(selectionStart, selectionEnd))
            clipboardManager.setPrimaryClip(clipData)
        }
    }

    private fun cutText() {
        runCatching {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newPlainText(null, text?.subSequence(selectionStart, selectionEnd))
            clipboardManager.setPrimaryClip(clipData)
            // The selected range is deleted only after the clip is set, so the cut text is already
            // on the clipboard.
            text?.delete(selectionStart, selectionEnd)
        }
    }

    private fun pasteText() {
        runCatching {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboardManager.hasPrimaryClip()) {
                val clipData = clipboardManager.primaryClip
                val item = clipData?.getItemAt(0)
                // Only the first clip item is used, and its text is inserted at selectionStart.
                // Nothing happens if there is no primary clip.
                text?.insert(selectionStart, item?.text)
            }
        }
    }

}
