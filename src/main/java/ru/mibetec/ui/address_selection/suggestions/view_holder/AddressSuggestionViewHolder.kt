/*
 * Builds an adapter delegate that inflates an address suggestion row, attaches one click listener
 * when the holder is created, and fills the row's texts on each bind.
 */
package ru.mibetec.ui.address_selection.suggestions.view_holder

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.AddressSuggestionBinding
import suggestion.AddressSuggestion
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun addressSuggestionAdapterDelegate(
    onAddressSuggestionClicked: (AddressSuggestion) -> Unit
) = adapterDelegateViewBinding<AddressSuggestion, ViewTypedAdapter, AddressSuggestionBinding>(
    viewBinding = { inflater, parent ->
        AddressSuggestionBinding.inflate(inflater, parent, false)
    }
) {
    // Set once per holder rather than in bind, because the listener reads the bound item only when
    // clicked.
    binding.root.setOnClickListener(
        AddressSuggestionClickListener(
            onAddressSuggestionClicked,
            this
        )
    )

    bind {
        // A null shortTitle falls back to the full address.
        binding.addressTextView.text = item.shortTitle ?: item.address
        // Visibility is set on both branches so a recycled row never keeps the previous item's
        // comment; null, empty or blank descriptions hide it.
        if (item.description.isNullOrBlank()) {
            binding.comment.visibility = View.GONE
        } else {
            binding.comment.visibility = View.VISIBLE
            binding.comment.text = item.description
        }
    }
}
