/*
 * Builds the list delegate for tax return file rows. It claims only TaxReturnFileItem entries and
 * inflates the row binding. It attaches one click listener per holder, once at creation rather
 * than on every bind. Each bind shows the title and an icon chosen by the upload flag.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TaxReturnFileItemBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun taxReturnFileAdapterDelegate(onClick: (TaxReturnFileItem) -> Unit): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<TaxReturnFileItem, ViewTypedAdapter, TaxReturnFileItemBinding>(
        viewBinding = { layoutInflater, root -> TaxReturnFileItemBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is TaxReturnFileItem },
        block = {
            binding.root.setOnClickListener(ClickListener(onClick, this))
            bind {
                binding.title.text = item.title

                // Uploaded rows show the check icon; all others show the outlined camera icon.
                val icon = if (item.isUploaded) R.drawable.ic_check else R.drawable.ic_camera_outlined

                binding.icon.setImageResource(icon)
            }
        }
    )
}
