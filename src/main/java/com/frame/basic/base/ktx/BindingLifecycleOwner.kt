/*
 * Declares one callback that receives the binding being destroyed, for releasing what was attached
 * to it.
 */
package com.frame.basic.base.ktx

import androidx.viewbinding.ViewBinding

/**
 * Implemented by a fragment that wants to release what it hung on a binding before
 * FragmentBindingDelegate drops it.
 */
interface BindingLifecycleOwner {
    fun onDestroyViewBinding(destroyingBinding: ViewBinding)
}
