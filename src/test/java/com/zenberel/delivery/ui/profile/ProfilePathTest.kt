/*
 * Checks ProfilePath.fromLink. Full URLs with a host and trailing slash, and bare profile/...
 * paths, map to the matching path object or settings block. Null, unknown segments and extra
 * trailing segments fall back to Root. Objects are compared by identity and blocks by equality. A
 * block's link is its path without a host.
 */
package com.zenberel.delivery.ui.profile

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePathTest {

    @Test
    fun linksOfTheProfileTabOpenTheirScreens() {
        assertSame(ProfilePath.Wallet.Transactions, ProfilePath.fromLink("https://host/courier-app-links/profile/wallet/transactions/"))
        assertSame(ProfilePath.Statistics, ProfilePath.fromLink("profile/statistics"))
        assertSame(ProfilePath.Settings.AddVehicle, ProfilePath.fromLink("profile/settings/add-vehicle"))
        assertEquals(ProfilePath.Settings.Block.VEHICLES, ProfilePath.fromLink("profile/settings/vehicles"))
        assertEquals("profile/settings/bank_card", ProfilePath.Settings.Block.BANK_CARD.link)
    }

    @Test
    fun unknownOrEmptyLinksOpenTheProfileHome() {
        assertSame(ProfilePath.Root, ProfilePath.fromLink(null))
        assertSame(ProfilePath.Root, ProfilePath.fromLink("profile/unknown-page"))
        // An extra segment after a known block is not trimmed off; the whole link falls back to
        // Root.
        assertSame(ProfilePath.Root, ProfilePath.fromLink("profile/settings/vehicles/extra"))
    }
}
