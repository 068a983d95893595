/*
 * Forwards a requisite row click to the callback with the holder's current item.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.GoodsAndServicesTaxRequisitePhotoBinding

internal class ClickListener(
    private val onClick: (FileRequisiteItem) -> Unit,
    private val binding: AdapterDelegateViewBindingViewHolder<FileRequisiteItem, GoodsAndServicesTaxRequisitePhotoBinding>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Read at click time, so a recycled row reports its latest bound item.
        onClick(binding.item)
    }
}
