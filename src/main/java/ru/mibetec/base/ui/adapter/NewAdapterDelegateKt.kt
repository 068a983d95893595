package ru.mibetec.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * A delegate for the list items of type [I], whose view is the binding made by [inflate]; [block]
 * sets up each view holder.
 */
inline fun <reified I : T, T, VB : ViewBinding> newAdapterDelegate(
    noinline inflate: (LayoutInflater, ViewGroup) -> VB,
    noinline block: AdapterDelegateViewBindingViewHolder<I, VB>.() -> Unit,
): AdapterDelegate<List<T>> =
    adapterDelegateViewBinding<I, T, VB>(
        viewBinding = inflate,
        on = { item, _, _ -> item is I },
        block = block,
    )

/**
 * A delegate for the [ViewTypedAdapter] items of type [I], whose view is inflated by a binding's
 * inflate(inflater, parent, attachToParent) without attaching it.
 */
@JvmName("newViewTypedAdapterDelegate")
inline fun <reified I : ViewTypedAdapter, VB : ViewBinding> newAdapterDelegate(
    noinline inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    noinline block: AdapterDelegateViewBindingViewHolder<I, VB>.() -> Unit,
): AdapterDelegate<List<ViewTypedAdapter>> =
    newAdapterDelegate<I, ViewTypedAdapter, VB>({ inflater, parent -> inflate(inflater, parent, false) }, block)
