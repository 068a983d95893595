/*
 * Adapter delegate that inflates a language row, shows the item's title, shows a check mark only
 * for the selected item and reports row clicks through the callback.
 */
package com.zenberel.delivery.ui.country.language.items.language

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.LanguageViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun languageDelegate(onLanguageClicked: (LanguageItem) -> Unit) =
    adapterDelegateViewBinding<LanguageItem, ViewTypedAdapter, LanguageViewHolderBinding>(
        { layoutInflater, root -> LanguageViewHolderBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is LanguageItem }
    ) {
        // The listener is set once but reads item when tapped, so it reports whichever item is
        // bound at that moment.
        binding.container.setOnClickListener { onLanguageClicked(item) }
        bind {
            binding.titleView.text = item.title

            binding.checkImageView.visibility = if (item.isSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
