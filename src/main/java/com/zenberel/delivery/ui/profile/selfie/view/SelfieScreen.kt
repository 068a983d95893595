/*
 * A Cicerone screen that opens the selfie fragment through SelfieFragment.create and does not use
 * the given FragmentFactory.
 */
package com.zenberel.delivery.ui.profile.selfie.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SelfieScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return SelfieFragment.create()
    }
}
