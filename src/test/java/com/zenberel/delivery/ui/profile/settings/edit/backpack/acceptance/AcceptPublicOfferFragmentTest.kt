package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragment
import com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining.ObtainBackpackFragment
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.RussianBuildApplication
import screens.Screens

/**
 * Job 62 (the backpack): the profile settings' backpack section shows the server's public offer; once the page has
 * loaded, accepting it records the acceptance and goes on to obtaining the backpack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RussianBuildApplication::class)
class AcceptPublicOfferFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun theAcceptedOfferLeadsToObtainingTheBackpack() {
        Screens.signIn(server)
        val app = Screens.app
        val main = Screens.launch<MainActivity>(MainActivity.buildIntent(app, MainPath.Profile(ProfilePath.Root)))
        main.newIntent(MainActivity.buildIntent(app, MainPath.Profile(ProfilePath.Settings.Root)))
        Screens.pump()
        while (shadowOf(main.get()).nextStartedActivity != null) Unit // the main screen's start-up popups
        val list = Screens.fragments(main.get()).first { it is ProfileSettingsFragment }.requireView()
            .requireViewById<RecyclerView>(R.id.recycler)
        val backpack = app.getString(R.string.profile_section_backpack)
        for (i in 0 until list.adapter!!.itemCount) {
            if (backpack in Screens.texts(list)) break
            list.scrollToPosition(i)
            Screens.pump(2)
        }
        Screens.click(list, backpack)
        val section = Screens.start<FragmentActivity>(shadowOf(main.get()).nextStartedActivity)

        val offer = Screens.fragments(section).last()
        assertTrue(offer is AcceptPublicOfferFragment)
        val browser = offer.requireView().requireViewById<WebView>(R.id.browser)
        assertEquals("https://courier-service.example/backpack-public-offer", shadowOf(browser).lastLoadedUrl)
        val accept = offer.requireView().requireViewById<View>(R.id.acceptPublicOfferButton)
        assertFalse(accept.isEnabled)
        shadowOf(browser).webViewClient.onPageFinished(browser, shadowOf(browser).lastLoadedUrl)
        Screens.pump(2)
        accept.performClick()
        Screens.pump()

        assertTrue(Screens.fragments(section).any { it is ObtainBackpackFragment })
        assertTrue(app.getCourierProvider().getCourier3()!!.hasBackpack())
    }
}
