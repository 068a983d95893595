/*
 * Navigation screen that builds a RouteHomeFragment for an optional page, ignoring the passed
 * fragment factory.
 */
package com.zenberel.delivery.ui.contract.home

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class RouteHomeScreen(private val page: RouteHomePage?) : FragmentScreen {

  override fun createFragment(factory: FragmentFactory) = RouteHomeFragment.create(page)
}
