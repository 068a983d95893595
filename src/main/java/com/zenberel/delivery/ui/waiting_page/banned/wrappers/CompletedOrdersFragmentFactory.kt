/*
 * Navigation screen that builds a new CompletedOrdersFragment and ignores the FragmentFactory it
 * is given.
 */
package com.zenberel.delivery.ui.waiting_page.banned.wrappers

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class CompletedOrdersFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): CompletedOrdersFragment = CompletedOrdersFragment()
}
