package com.zenberel.delivery.ui.test_utils.api_url.view_holder

import adapterdelegate.AdapterDelegate
import adapterdelegatedsl.ViewBindingListAdapterDelegate
import android.view.LayoutInflater
import apiurl.ApiUrl
import app.ui.binding.ApiUrlViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setVisibleOrGone

/**
 * Builds the list delegate for ApiUrl rows. A tap on a row reports that row's item to
 * onApiUrlClicked.
 */
fun apiUrlAdapterDelegate(
    onApiUrlClicked: (ApiUrl) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> {
    // The binding inflates with attachToParent false because RecyclerView attaches row views
    // itself.
    return ViewBindingListAdapterDelegate<ApiUrl, ViewTypedAdapter, ApiUrlViewHolderBinding>(
        inflate = { layoutInflater, parent ->
            ApiUrlViewHolderBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        },
        isForViewType = { item, _, _ -> item is ApiUrl },
        holderCreator = {
            binding.root.setOnClickListener { onApiUrlClicked(item) }

            onBind {
                binding.title.text = item.title
                binding.domain.text = item.domain
                // Visibility is set on every bind, so a recycled row never keeps a stale
                // checkmark.
                binding.checkmark.setVisibleOrGone(item.isChecked)
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}
