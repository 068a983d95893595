package com.zenberel.delivery.ui.adapters.items.onboarding

import onboarding.Onboarding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Help row that opens [onboarding].
 */
class OnboardingViewItem(val title: CharSequence, val onboarding: Onboarding) : ViewTypedAdapter()

/**
 * The same help row as built by the timeslot details screen.
 */
typealias TitleHelpItem = OnboardingViewItem
