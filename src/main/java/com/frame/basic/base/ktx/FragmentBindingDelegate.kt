/*
 * Lazily builds a view binding the first time the fragment property is read and caches it until
 * the fragment's view lifecycle is destroyed. At that point it hands the binding to the fragment
 * if it implements BindingLifecycleOwner, then clears the cache so the next read builds a new one.
 * Reads need an existing view lifecycle owner.
 */
package com.frame.basic.base.ktx

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(
    private val block: () -> VB
) : ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (binding == null) {
            val value = block()
            // Data bindings are tied to the view lifecycle, not the fragment's, so their observers
            // stop with the view.
            if (value is ViewDataBinding) {
                value.lifecycleOwner = thisRef.viewLifecycleOwner
            }
            binding = value
            // Release the binding together with the fragment's view
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    if (thisRef is BindingLifecycleOwner) {
                        // Non-null here because the binding was stored before this observer was
                        // registered.
                        thisRef.onDestroyViewBinding(binding!!)
                    }
                    binding = null;
                }
            })
        }
        return binding!!
    }
}
