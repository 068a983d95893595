/*
 * Checks that MainPath.fromLink turns a link into a main-screen path and that fromTab turns a tab
 * into one. assertSame compares by identity, so the orders pages and Root must come back as the
 * same singleton objects.
 */
package com.zenberel.delivery.ui.main

import android.app.Application
import com.zenberel.delivery.ui.profile.ProfilePath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Deep links into the main screen: the courier-app-links path picks the tab and page that
 * MainActivity opens; anything it does not know opens the root.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainPathTest {

    @Test
    fun ordersLinksOpenTheirPages() {
        // A full URL with a trailing slash still matches.
        assertSame(MainPath.Orders.Available, MainPath.fromLink("https://example.com/courier-app-links/orders/available/"))
        assertSame(MainPath.Orders.Active, MainPath.fromLink("https://example.com/courier-app-links/orders/active"))
        // A bare path with no scheme or host is accepted too.
        assertSame(MainPath.Orders.Completed, MainPath.fromLink("orders/completed"))
    }

    @Test
    fun profileLinkGoesToProfileTab() {
        val path = MainPath.fromLink("https://example.com/courier-app-links/profile")
        assertTrue(path is MainPath.Profile)
        // Compares the profile paths by their link strings, not as objects.
        assertEquals(ProfilePath.Root.link, (path as MainPath.Profile).profilePath.link)
    }

    @Test
    fun unknownOrBlankLinkOpensRoot() {
        assertSame(MainPath.Root, MainPath.fromLink("https://example.com/courier-app-links/no-such-page"))
        // A null link falls back to Root, the same as an unknown one.
        assertSame(MainPath.Root, MainPath.fromLink(null))
    }

    @Test
    fun tabsMapToTheirPaths() {
        // The taxi-mode orders tab maps to the shared Orders.Root.
        assertSame(MainPath.Orders.Root, MainPath.fromTab(MainTab.TAXI_MODE_ORDERS))
        assertSame(MainPath.TaxiModeHome, MainPath.fromTab(MainTab.TAXI_MODE_HOME))
    }
}
