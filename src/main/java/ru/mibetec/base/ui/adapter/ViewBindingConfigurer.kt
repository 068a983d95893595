/*
 * Wraps a lambda as a named function object, so a setup block can be passed where the ViewBinding
 * delegate DSL expects a configuration function; invoke just forwards the holder.
 */
package ru.mibetec.base.ui.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as AdapterDelegateViewBinding
import androidx.viewbinding.ViewBinding

/**
 * Helper for configuring ViewBinding-adapter delegate using AdapterDelegateViewBinding
 */
class ViewBindingConfigurer<VB : ViewBinding>(
    private val block: (AdapterDelegateViewBinding<ViewTypedAdapter, VB>) -> Unit,
) : (AdapterDelegateViewBinding<ViewTypedAdapter, VB>) -> Unit {
    override fun invoke(adapterDelegateViewBinding: AdapterDelegateViewBinding<ViewTypedAdapter, VB>) {
        block(adapterDelegateViewBinding)
    }
}
