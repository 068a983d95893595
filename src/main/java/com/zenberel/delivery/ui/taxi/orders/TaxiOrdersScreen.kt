/*
 * Navigation target that builds the orders fragment for the given page. A null page leaves the
 * arguments empty, so the active tab opens.
 */
package com.zenberel.delivery.ui.taxi.orders

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.taking.home.OrderPage

class TaxiOrdersScreen(private val page: OrderPage?) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) =
        TaxiOrdersFragment.newInstance(page)
}
