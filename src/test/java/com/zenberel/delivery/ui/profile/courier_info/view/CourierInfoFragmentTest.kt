package com.zenberel.delivery.ui.profile.courier_info.view

import android.view.KeyEvent
import android.view.View
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import my.delivery.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacks
import ru.mibetec.base.ui.bottom_panel.BottomPanelAlertDialog
import screens.ClassServer
import screens.Screens

/**
 * The main screen's profile tab shows the courier from the server: name, rating, today's earnings and the
 * quick links that the courier's data and the configs open; the rating's rules open in a panel that their ok closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class CourierInfoFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun profileTabShowsTheCourierFromTheServer() {
        Screens.signIn(server)
        Screens.loadConfigs()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))

        Screens.click(main, "Tab profile")

        val texts = Screens.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "Ivan", "4.8", "Profile statistics earnings title", "RM0",
            "Profile sections appearance", "Profile sections id", "Profile sections wallet", "Profile sections statistics",
        )))
        assertFalse(texts.toString(), "Generic unknown error" in texts)

        // The help icon beside the rating (it has no text to tap by) opens the rating rules; their ok closes them.
        Screens.fragments(main).filterIsInstance<CourierInfoFragment>().single().store.dispatch(CourierInfoStore.Msg.Loaded)
        Screens.pump()
        val rules = ShadowDialog.getLatestDialog()
        assertTrue(rules is RatingDialog && rules.isShowing)
        Screens.click(rules.window!!.decorView, "Profile rating about ok button")
        assertTrue(Screens.pumpUntil { !rules.isShowing })
    }

    /** A panel alert that may not be cancelled stays over back and a tap beside it: only its button closes it. */
    @Test
    fun aPanelAlertThatMayNotBeCancelledWaitsForItsButton() {
        Screens.signIn(server)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        main.showAlertDialogWithCallbacks(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            message = "Choose to go on",
            positiveOption = AlertOption("Go on", AlertOption.OptionStyle.PrimaryButtonStyle),
            isCancellable = false,
        )
        Screens.pump()
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert is BottomPanelAlertDialog && "Choose to go on" in Screens.texts(alert.window!!.decorView))

        alert.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        alert.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Beside the panel: the panel's parent, which fills the window.
        (alert.findViewById<View>(R.id.panel)!!.parent as View).performClick()
        Screens.pump(40)
        assertTrue(alert.isShowing)

        Screens.click(alert.window!!.decorView, "Go on")
        assertTrue(Screens.pumpUntil { !alert.isShowing })
    }
}
