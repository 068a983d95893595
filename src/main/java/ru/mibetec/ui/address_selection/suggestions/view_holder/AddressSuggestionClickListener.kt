/*
 * Forwards a click on an address suggestion row to the callback, reading the holder's item at
 * click time so one listener keeps reporting whichever suggestion is currently bound.
 */
package ru.mibetec.ui.address_selection.suggestions.view_holder

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.AddressSuggestionBinding
import suggestion.AddressSuggestion

internal class AddressSuggestionClickListener(
    private val onAddressSuggestionClicked: (AddressSuggestion) -> Unit,
    private val binding: AdapterDelegateViewBindingViewHolder<AddressSuggestion, AddressSuggestionBinding>
) : View.OnClickListener {

    override fun onClick(view: View) {
        onAddressSuggestionClicked(binding.item)
    }
}
