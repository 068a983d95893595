/*
 * Cicerone screen that always creates a new WalletFragment and ignores the given FragmentFactory.
 */
package com.zenberel.delivery.ui.profile.wallet

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class WalletFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): WalletFragment {
        return WalletFragment.newInstance()
    }
}
