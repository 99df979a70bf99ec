/*
 * Shows a draggable overlay window holding an inflated FloatWindowBinding layout, and forwards
 * expand, clip text, foreground and pay-result calls to a ViewHelper. initWindowManager must run
 * first: it stores the application, builds the LayoutParams and the ViewHelper, and registers with
 * EventBus. addFloatWindowView then adds the view once overlay permission is granted, and
 * removeFloatView takes it out and unregisters. The same windowParams object is handed to
 * ViewHelper and changed in place by the focus-flag methods. On each layout pass of the root, the
 * code walks the view tree and hooks every EditText so that touching it opens the soft keyboard.
 */
package com.zendelia.miraclekeyboard.floatwindow.interfaces

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import com.blankj.utilcode.util.ConvertUtils
import com.frame.basic.base.ktx.screenHeight
import com.frame.basic.base.ktx.screenWidth
import com.zendelia.funlife.qjjp.databinding.FloatWindowBinding
import com.zendelia.miraclekeyboard.Application
import com.zendelia.miraclekeyboard.floatwindow.ViewHelper
import com.zendelia.miraclekeyboard.floatwindow.utils.InputMethodUtils
import com.zendelia.miraclekeyboard.floatwindow.widget.DraggableFrameLayout
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.isProtocolAgree

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FloatWindowServiceImpl : IFloatWindowService {

    /**
     * lateinit: addFloatWindowView reads it, so calling that before initWindowManager throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    private val defaultSize by lazy {
        ConvertUtils.dp2px(60f)
    }

    private var parent: DraggableFrameLayout? = null
    private var windowManager: WindowManager? = null
    private var windowParams: WindowManager.LayoutParams? = null
    private var viewHelper: ViewHelper? = null
    private var binding: FloatWindowBinding? = null
    /**
     * True only between a successful addView and removeFloatView. It stops the same root from
     * being added twice and decides whether removeView is called.
     */
    private var isAddViewToWindow = false

    /**
     * 初始化WindowManager
     */
    override fun initWindowManager(application: Application) {
        this.application = application
        windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // WRAP_CONTENT lets the window size follow the layout. The overlay type is
        // TYPE_APPLICATION_OVERLAY from Android O and TYPE_PHONE before it. FLAG_NOT_FOCUSABLE
        // keeps key input and the soft keyboard with the app underneath until
        // floatWindowFocusFlags drops it. FLAG_NOT_TOUCH_MODAL lets touches outside the window
        // pass through.
        windowParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.TRANSLUCENT
        )
        windowParams?.gravity = Gravity.START or Gravity.TOP

        // With START|TOP gravity, x and y are offsets from the top-left corner. On a 1080 x 2340
        // screen the window starts at x 1080, the right edge, and y 780, a third of the way down.
        windowParams?.x = application.screenWidth()
        windowParams?.y = application.screenHeight() / 3

        viewHelper = ViewHelper(application, windowManager, windowParams)
        // Registers so onMessageEvent receives MessageEvent posts. removeFloatView unregisters.
        EventBus.getDefault().register(this)
    }

    /**
     * 把添加到了windowmanager的View
     */
    override fun addFloatWindowView() {
        if (isAddViewToWindow) {
            return
        }
        // The flag is set only once the view is added, so a call made after overlay permission is
        // granted adds it.
        if (Settings.canDrawOverlays(application)) {
            isAddViewToWindow = true
            parent = DraggableFrameLayout(application)
            // Inflated with attachToParent true, so the layout becomes the child of the draggable
            // root before that root is added to the window.
            binding = FloatWindowBinding.inflate(LayoutInflater.from(application), parent, true)

            //添加View
            windowManager?.addView(parent, windowParams)

            //遍历viewgroup
            parent?.setOnLayoutListener(object : DraggableFrameLayout.OnLayoutListener {
                // Runs on every layout of the root, so EditTexts that appear after later layout
                // changes are hooked too. Setting the touch listener again replaces the old one
                // rather than adding another.
                override fun onLayout() {
                    initEditText()
                }

            })

            // Both non-null assertions hold because parent and binding were just assigned above.
            viewHelper?.init(binding!!, parent!!)

            // The show analytics event is sent only after the protocol has been agreed.
            if (isProtocolAgree()) {
                BuryHelper.buryParams("floatingBall", "show")
            }
        }
    }
    override fun isFloatWindowShow(): Boolean {
        return isAddViewToWindow
    }

    override fun expandFloatWindow(expand: Boolean, initLayout: Boolean, auto: Boolean) {
        viewHelper?.expandFloatWindow(expand, initLayout, auto)
    }

    override fun setClipText(text: String) {

        viewHelper?.setClipText(text)
    }

    override fun removeFloatView() {
        // removeView runs only while the view is added, so a second call, or a call before adding,
        // leaves the window manager alone. The EventBus unregister still runs on every call.
        if (isAddViewToWindow) windowManager?.removeView(parent)
        isAddViewToWindow = false
        EventBus.getDefault().unregister(this)
    }

    override fun setProcessForeground(processForeground: Boolean) {
        viewHelper?.setProcessForeground(processForeground)
    }

    /**
     * Drops FLAG_NOT_FOCUSABLE so the overlay can take input focus and an EditText in it can
     * receive the soft keyboard. floatWindowClearFocusFlags restores the initial flag set. Both
     * methods assign the whole flags field, so any other flag set on windowParams is replaced.
     */
    override fun floatWindowFocusFlags() {
        windowParams?.flags =
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        windowManager?.updateViewLayout(parent, windowParams)
    }

    override fun floatWindowClearFocusFlags() {
        windowParams?.flags =
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        windowManager?.updateViewLayout(parent, windowParams)
    }


    //---------------------------------------------------------------  EditText处理  ---------------------------------------------------------------//
    /**
     * 悬浮布局的所有EditText
     */
    private fun initEditText() {
        //遍历viewgroup
        traverseViewGroup(parent)
    }

    /**
     * Depth-first walk: nested ViewGroups recurse and every leaf goes to checkEditText. EditText
     * is not a ViewGroup, so each one is reached as a leaf. A null root does nothing, and a root
     * that is not a group is checked itself.
     */
    private fun traverseViewGroup(view: View?) {
        if (view == null) {
            return
        }
        if (view is ViewGroup) {
            val childCount: Int = view.childCount
            for (i in 0 until childCount) {
                val childView = view.getChildAt(i)
                if (childView is ViewGroup) {
                    traverseViewGroup(childView)
                } else {
                    checkEditText(childView)
                }
            }
        } else {
            checkEditText(view)
        }
    }

    private fun checkEditText(view: View) {
        if (view is EditText) {
            InputMethodUtils.initInputMethod(view)
        }
    }
    //---------------------------------------------------------------  消息接收处理  ---------------------------------------------------------------//

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Delivered on the main thread. The two success keys pass true and the failure and cancel
        // keys pass false. The second argument is false in every case. A null event or any other
        // key does nothing.
        when (event?.mKey) {
            "web_pay_success" -> {
                //从web开通的会员
                viewHelper?.payResult(true, false)
            }
            "web_pay_failed" -> {
                //从web开通的会员
                viewHelper?.payResult(false, false)
            }
            "wx_pay_success" -> {
                viewHelper?.payResult(true, false)
            }
            "wx_pay_failure" -> {
                viewHelper?.payResult(false, false)
            }
            "wx_pay_cancel" -> {
                viewHelper?.payResult(false, false)
            }
            else -> {}
        }
    }

}
