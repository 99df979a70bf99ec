/*
 * Wraps a DialogFragment around a view binding with a chainable setup API. Calls such as
 * fullScreen(), size() or gravity() do not touch the window at once; they queue Runnables in
 * delayAction, which onViewCreated replays against the window's attributes before assigning them
 * back, then calls initData(), initView() and bindData(). show() moves showing onto the main
 * thread under one fixed tag, and showNow skips the add when a fragment with that tag is already
 * added to the manager.
 */
package com.frame.basic.base.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.frame.basic.base.R

abstract class BaseDialog<VB : ViewBinding> : DialogFragment(), IBaseView<VB> {

    private var _binding: VB? = null

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView; binding returns null
     * in those periods instead.
     */
    val viewBinding: VB
        get() = _binding!!

    val binding: VB?
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bindView()
        return _binding?.root
    }

    /**
     * Filled in onViewCreated; queued actions use ?. so they change nothing when the dialog has no
     * window.
     */
    private var attr: WindowManager.LayoutParams? = null

    private val defaultTag = "custom_base_dialog"


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        attr = dialog?.window?.attributes
        // Actions run in the order they were queued, so width(300) after size(100, 100) leaves
        // width 300 and height 100.
        delayAction.forEach {
            it.run()
        }
        // Assigning the attributes back is what makes the window apply the queued size and
        // gravity.
        dialog?.window?.attributes = attr

        initData()
        initView()
        bindData()
    }

    /**
     * Builder calls must come before the view is created; actions added afterwards are not run for
     * the current view.
     */
    private val delayAction = mutableListOf<Runnable>()

    /**
     * 全屏显示
     */
    fun fullScreen(): BaseDialog<VB> {
        delayAction.add {
            attr?.width = WindowManager.LayoutParams.MATCH_PARENT
            attr?.height = WindowManager.LayoutParams.MATCH_PARENT
        }
        return this
    }

    /**
     * 模式对话框
     */
    fun model(): BaseDialog<VB> {
        delayAction.add {
            // Blocks dismissal by the back key, and the next line blocks it from touches outside
            // the dialog.
            isCancelable = false
            //点击外部不消失
            dialog?.setCanceledOnTouchOutside(false)
        }
        return this
    }

    /**
     * 设置大小
     */
    fun size(width: Int, height: Int): BaseDialog<VB> {
        delayAction.add {
            attr?.width = width
            attr?.height = height
        }
        return this
    }

    /**
     * 设置宽度
     */
    fun width(width: Int): BaseDialog<VB> {
        delayAction.add {
            attr?.width = width
        }
        return this
    }


    /**
     * 设置高度
     */
    fun height(height: Int): BaseDialog<VB> {
        delayAction.add {
            attr?.height = height
        }
        return this
    }


    /**
     * 设置显示位置
     */
    fun gravity(gravity: Int): BaseDialog<VB> {
        delayAction.add {
            attr?.gravity = gravity
        }
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        dialog?.setOnCancelListener(null)
    }

    override fun dismiss() {
        try {
            // The state-loss variant still dismisses after onSaveInstanceState; any exception is
            // printed, not thrown.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun show(fragmentManager: FragmentManager): BaseDialog<VB> {
        // Off the main thread the show is posted to the main looper, so this returns before the
        // dialog is added; on the main thread the commit happens synchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post {
                showNow(fragmentManager, defaultTag)
            }
        } else {
            showNow(fragmentManager, defaultTag)
        }
        return this
    }

    fun show(activity: FragmentActivity): BaseDialog<VB> {
        return show(activity.supportFragmentManager)
    }


    fun show(fragment: Fragment): BaseDialog<VB> {
        return show(fragment.childFragmentManager)
    }


    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            // An empty or null tag skips the duplicate check, so every call adds the dialog;
            // show() always passes defaultTag and never takes this branch.
            if (tag.isNullOrEmpty()) {
                manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss()
            } else {
                val existing = manager.findFragmentByTag(tag)
                //如果存在并且已添加到 Activity 那么不需要重复弹出
                if (existing != null && existing.isAdded) {
                    return
                } else {
                    manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            // Failures while committing, for example from a destroyed manager, are printed and the
            // dialog is simply not shown.
            e.printStackTrace()
        }

    }


}
