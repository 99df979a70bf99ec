/*
 * Inflates the receiver layout resource id and binds the result to the reified ViewBinding type
 * VB. The three overloads differ only in where the LayoutInflater comes from. Binding uses
 * reflection on VB's bind(View) method, so VB must declare it, and a mismatched layout fails when
 * it is invoked.
 */
package com.frame.basic.base.ktx

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <reified VB : ViewBinding> @receiver:LayoutRes Int.viewBindings(
    activity: Activity,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false
): VB {
    val layoutInflater = activity.layoutInflater
    // With attachToRoot true, inflate returns root itself, so root is what gets bound.
    val view = layoutInflater.inflate(this, root, attachToRoot)
    // The null receiver works because bind is static on the generated class.
    return VB::class.java.getMethod("bind", View::class.java).invoke(null, view) as VB
}

inline fun <reified VB : ViewBinding> @receiver:LayoutRes Int.viewBindings(
    fragment: Fragment,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false
): VB {
    val layoutInflater = fragment.layoutInflater
    val view = layoutInflater.inflate(this, root, attachToRoot)
    return VB::class.java.getMethod("bind", View::class.java).invoke(null, view) as VB
}

inline fun <reified VB : ViewBinding> @receiver:LayoutRes Int.viewBindings(
    layoutInflater: LayoutInflater,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false
): VB {
    val view = layoutInflater.inflate(this, root, attachToRoot)
    return VB::class.java.getMethod("bind", View::class.java).invoke(null, view) as VB
}
