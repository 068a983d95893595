/*
 * Navigation screen that builds a fresh QuarantineFragment, ignoring the FragmentFactory it is
 * given.
 */
package com.zenberel.delivery.ui.profile.quarantine

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class QuarantineFragmentFactory : FragmentScreen {
  override fun createFragment(factory: FragmentFactory): QuarantineFragment {
    return QuarantineFragment.newInstance()
  }
}
