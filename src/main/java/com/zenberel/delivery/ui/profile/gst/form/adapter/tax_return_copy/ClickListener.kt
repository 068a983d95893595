/*
 * Turns a click on a row view into a call of the given callback with the item currently bound to
 * the holder.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.TaxReturnFileItemBinding

internal class ClickListener(
    private val onClick: (TaxReturnFileItem) -> Unit,
    private val viewBinding: AdapterDelegateViewBindingViewHolder<TaxReturnFileItem, TaxReturnFileItemBinding>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The item is read when the click fires, so a recycled holder passes its newest item.
        onClick(viewBinding.item)
    }
}
