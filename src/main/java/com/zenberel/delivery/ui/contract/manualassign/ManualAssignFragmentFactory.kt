/*
 * A Cicerone screen that builds a new ManualAssignFragment directly and ignores the supplied
 * FragmentFactory.
 */
package com.zenberel.delivery.ui.contract.manualassign

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ManualAssignFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): ManualAssignFragment = ManualAssignFragment()
}
