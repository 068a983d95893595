/*
 * Passes a switch's checked change to the callback, paired with the holder's currently bound
 * threshold item instead of the button itself.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.threshold

import android.widget.CompoundButton
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.TaxFormItemThresholdBinding

internal class CheckedChangeListener(
    private val onCheckedChange: (ThresholdItem, Boolean) -> Unit,
    private val viewBinding: AdapterDelegateViewBindingViewHolder<ThresholdItem, TaxFormItemThresholdBinding>
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The button argument is ignored; the item is read when the event fires.
        onCheckedChange(viewBinding.item, isChecked)
    }
}
