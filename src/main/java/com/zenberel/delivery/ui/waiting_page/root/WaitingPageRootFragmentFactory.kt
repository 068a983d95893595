/*
 * Cicerone screen for the waiting page root; it builds the fragment through newInstance without
 * using the given FragmentFactory.
 */
package com.zenberel.delivery.ui.waiting_page.root

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class WaitingPageRootFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): WaitingPageRootFragment {
        return WaitingPageRootFragment.newInstance()
    }
}
