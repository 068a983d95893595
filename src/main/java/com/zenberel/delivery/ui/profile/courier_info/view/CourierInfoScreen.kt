package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.fragment.app.n_2
import k5.d_2

/**
 * showBackButton defaults to false and is the only value passed to the fragment.
 */
class CourierInfoScreen(private val showBackButton: Boolean = false) : d_2 {
    override fun a(factory: n_2): CourierInfoFragment {
        return CourierInfoFragment.FACTORY.newInstance(showBackButton)
    }
}
