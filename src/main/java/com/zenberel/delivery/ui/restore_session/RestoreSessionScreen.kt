/*
 * Cicerone screen that builds a new RestoreSessionFragment through its create method each time it
 * is opened, without using the supplied FragmentFactory.
 */
package com.zenberel.delivery.ui.restore_session

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class RestoreSessionScreen() : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return RestoreSessionFragment.create()
    }
}
