/*
 * Cicerone fragment screen that creates the authorization flow fragment with its root-navigation
 * flag. The FragmentFactory it is given is not used.
 */
package com.zenberel.delivery.ui.authorization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AuthorizationFlowScreen(private val isRootNavigationAllowed: Boolean) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        AuthorizationFlowFragment.newInstance(isRootNavigationAllowed)
}
