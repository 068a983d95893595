package com.zenberel.delivery.ui.region

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.DApplication
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.ClassServer
import screens.Screens
import screens.openProfileSettings
import screens.openSettingsSection

/**
 * The region section of the profile settings lists the country's regions and switches the courier to the
 * one tapped on the server; the section closes after the change. A change the server refuses keeps the region and
 * offers to retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class RegionListFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun tappedRegionBecomesTheCouriersRegion() {
        val app = signIn()
        val (otherId, otherName) = otherRegion(app)
        val (section, regions) = openRegionSection(app)

        rowWithText(regions, otherName).performClick()
        settle()

        // The server has the new region, and the section is closed.
        app.getCourierProvider().update().blockingAwait()
        assertEquals(otherId, app.getCourierProvider().getCourier3()!!.regionId)
        assertTrue(section.isFinishing)
    }

    @Test
    fun aRefusedChangeKeepsTheRegionAndOffersARetry() {
        val app = signIn()
        // The server refuses a region change while the courier is working.
        app.getCourierProvider().changeWorkingState(true, null, null).blockingGet()
        try {
            val current = app.getCourierProvider().getCourier3()!!.regionId
            val (section, regions) = openRegionSection(app)

            rowWithText(regions, otherRegion(app).second).performClick()
            settle()

            val alert = texts(ShadowDialog.getLatestDialog().window!!.decorView)
            assertTrue(alert.toString(), alert.containsAll(listOf(app.getString(R.string.region_change_failed),
                app.getString(R.string.retry), app.getString(R.string.continue_))))
            assertFalse(section.isFinishing)
            app.getCourierProvider().update().blockingAwait()
            assertEquals(current, app.getCourierProvider().getCourier3()!!.regionId)
        } finally {
            app.getCourierProvider().changeWorkingState(false, null, null).blockingGet()
        }
    }

    private fun signIn(): DApplication {
        Screens.signIn(server)
        return Screens.app
    }

    /** The seed's region that is not the courier's (the tests share the server, so either may be current). */
    private fun otherRegion(app: DApplication): Pair<Int, String> =
        if (app.getCourierProvider().getCourier3()!!.regionId == 1) 2 to "Saint Petersburg" else 1 to "Moscow"

    /** Taps the region section of the profile settings list: its screen and the region list's view. */
    private fun openRegionSection(app: DApplication): Pair<FragmentActivity, View> {
        val section = openSettingsSection(openProfileSettings().get(), app.getString(R.string.profile_change_region_title))
        return section to find<RegionListFragment>(section.supportFragmentManager)!!.requireView()
    }

    private fun settle() = Screens.pump()

    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? {
        val all = ArrayDeque(fm.fragments)
        while (all.isNotEmpty()) {
            val f = all.removeFirst()
            if (f is T) return f
            all.addAll(f.childFragmentManager.fragments)
        }
        return null
    }

    /** The list row (a direct child of the screen's list) that shows [text]. */
    private fun rowWithText(screen: View, text: String): View {
        val list = screen.findViewById<RecyclerView>(R.id.recycler)!!
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
