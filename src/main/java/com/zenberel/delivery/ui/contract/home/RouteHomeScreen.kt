package com.zenberel.delivery.ui.contract.home

import androidx.fragment.app.FragmentFactory
import k5.d_2

/**
 * Opens RouteHomeFragment with this page as the initial tab.
 */
class RouteHomeScreen(private val page: RouteHomePage) : d_2 {

  override fun a(factory: FragmentFactory) = RouteHomeFragment.create(page)
}
