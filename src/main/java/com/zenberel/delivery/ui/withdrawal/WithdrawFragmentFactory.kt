/*
 * Cicerone screen that builds a plain WithdrawFragment, ignoring the supplied FragmentFactory.
 */
package com.zenberel.delivery.ui.withdrawal

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class WithdrawFragmentFactory : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): WithdrawFragment {
        return WithdrawFragment()
    }
}
