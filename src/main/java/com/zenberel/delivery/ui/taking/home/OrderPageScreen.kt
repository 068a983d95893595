/*
 * Wraps an optional order page as a navigation screen that builds a TakingHomeFragment opened on
 * that page.
 */
package com.zenberel.delivery.ui.taking.home

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class OrderPageScreen(private val page: OrderPage?) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): TakingHomeFragment {
        return TakingHomeFragment.createFragment(page)
    }
}
