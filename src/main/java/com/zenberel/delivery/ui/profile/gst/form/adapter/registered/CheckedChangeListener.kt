package com.zenberel.delivery.ui.profile.gst.form.adapter.registered

import android.widget.CompoundButton
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.GoodsTaxRegisteredSwitchBinding

/**
 * GST registered switch checked change listener.
 * Passes the bound item and the new checked state to [onCheckedChange].
 */
internal class CheckedChangeListener(
    private val onCheckedChange: (item: RegisteredItem, isChecked: Boolean) -> Unit,
    private val binding: AdapterDelegateViewBindingViewHolder<RegisteredItem, GoodsTaxRegisteredSwitchBinding>
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Reads the holder's current item at event time, so a recycled holder reports the item it is
     * bound to now.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        onCheckedChange(binding.item, isChecked)
    }
}
