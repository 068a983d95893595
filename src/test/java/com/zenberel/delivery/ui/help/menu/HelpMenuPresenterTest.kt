package com.zenberel.delivery.ui.help.menu

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageButton
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.help.article.HelpInstructionFragment
import com.zenberel.delivery.ui.main.MainActivity
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import screens.ClassServer
import screens.Screens

/**
 * The orders screen's help button opens the help center with the server's topics; a topic opens
 * to its instructions, a PDF one in a PDF viewer, a web one inside the help center in the country's
 * language (filling the window under its bar), and a page that fails to load says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class HelpMenuPresenterTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun helpTopicsOpenTheirInstructionsByKind() {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        helpButton(main.requireViewById(R.id.bar)).performClick()
        Screens.pump()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, opened.component!!.className)
        val help = Screens.start<FragmentActivity>(opened)
        assertTrue(Screens.pumpUntil { Screens.texts(help).contains("Getting started") })
        assertFalse(Screens.texts(help).contains("First order"))

        Screens.click(help, "Getting started")
        assertTrue(Screens.texts(help).containsAll(listOf("First order", "Payment rules")))

        Screens.click(help, "Payment rules")
        val pdf = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/pdf", pdf.action to pdf.type)
        assertEquals(Uri.parse("https://example.com/help/payment-rules.pdf"), pdf.data)

        Screens.click(help, "First order")
        val page = Screens.fragments(help).filterIsInstance<HelpInstructionFragment>().single()
        val webView = page.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("https://example.com/help/first-order", shadowOf(webView).lastLoadedUrl)
        // The article fills the window, the spinner turning under its bar, over the page, while it loads.
        assertTrue("First order" in Screens.texts(help))
        val article = page.requireView()
        val window = Screens.at(help.requireViewById(android.R.id.content))
        assertEquals(window, Screens.at(article))
        assertTrue(Rect(window).apply { top = Screens.at(article.requireViewById(R.id.activityBar)).bottom }
            .contains(Screens.at(article.requireViewById(R.id.fullscreenVideoProgress))))
        assertEquals(mapOf("Accept-Language" to "ms"), shadowOf(webView).lastAdditionalHttpHeaders)

        shadowOf(webView).webViewClient.onReceivedError(webView, mainFrame(), null)
        assertEquals(Screens.app.getString(R.string.generic_network_error), ShadowToast.getTextOfLatestToast())
    }

    /** The help button the orders toolbar adds beside its messages button (an icon, no text). */
    private fun helpButton(bar: ViewGroup): View =
        (0 until bar.childCount).map { bar.getChildAt(it) }.single { it.javaClass == ImageButton::class.java && it.isShown }

    private fun mainFrame() = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse("https://example.com/help/first-order")
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
