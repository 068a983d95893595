/*
 * Builds a view-binding delegate for OnboardingViewItem rows that shows the item's title and
 * passes taps on the help button to the caller.
 */
package com.zenberel.delivery.ui.adapters.items.onboarding

import app.ui.binding.RouteOnboardingItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Delegate for OnboardingViewItem rows; a tap on the row calls onClick.
 */
fun onboardingViewHolder(onClick: () -> Unit): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<OnboardingViewItem, ViewTypedAdapter, RouteOnboardingItemBinding>(
        { inflater, parent -> RouteOnboardingItemBinding.inflate(inflater, parent, false) }
    ) {
        // Set once per holder, not per bind, so one callback serves every item the holder shows
        // and it is not told which item was tapped.
        binding.helpButton.setOnClickListener { onClick() }

        bind {
            binding.titleView.text = item.title
        }
    }

/**
 * The same delegate under a second name; each call builds a new one.
 */
fun onboardingAdapterDelegate(onClick: () -> Unit): AdapterDelegate<List<ViewTypedAdapter>> =
    onboardingViewHolder(onClick)
