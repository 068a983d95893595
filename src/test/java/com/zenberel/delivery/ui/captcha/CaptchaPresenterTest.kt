/*
 * Tests the captcha presenter in two ways. Directly, a real captcha provider points at a stub or
 * unreachable server and reports to a recording view. End to end, a request the server flags opens
 * the captcha dialog fragment over the main screen. Answers come back asynchronously, so the
 * direct tests pump the main looper until the view has what they expect. The view notes whether
 * any call reached it off the main thread. Strings resolve to resource entry names, so error text
 * is compared without real translations.
 */
package com.zenberel.delivery.ui.captcha

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import api.ApiBuilder
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.captcha.CaptchaProviderFactory
import screens.ClassServer
import screens.Screens
import stubserver.StubServer

/**
 * The captcha dialog loads the captcha page the server names and closes once the page
 * moves on (the captcha was answered). The page loads, and a captcha that can't be had is told, on the main thread
 * (a WebView and a dialog take calls only there).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptchaPresenterTest {

    /**
     * Class-wide server for the in-app test, separate from the per-test stub server that the
     * direct tests use.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
    }

    private val server = StubServer.start(0)
    private val view = RecordingView()

    @After
    fun tearDown() = server.stop()

    /**
     * Builds the presenter on a fresh session and error handler for the given base URL, so each
     * test picks the server it talks to.
     */
    private fun presenter(baseUrl: String) = CaptchaPresenter(
        CaptchaProviderFactory().createCaptchaProvider(
            ApiBuilder(sessionProvider = SessionProvider(), baseUrl = baseUrl), GlobalErrorHandler()
        ),
        NameStrings
    )

    @Test
    fun captchaPageIsShownAndLeavingItCompletesTheCaptcha() {
        val presenter = presenter(server.baseUrl())
        presenter.attachView(view)
        waitFor { view.urls.isNotEmpty() }
        val url = view.urls.single()
        assertTrue(url, url.contains("/captcha?token="))
        assertFalse(view.offMainThread)

        // Reloading the captcha page itself is not an answer.
        presenter.onPageLoaded(url.uppercase())
        // The uppercased URL differs from the loaded one only in letter case and must not count as
        // leaving the page.
        assertEquals(0, view.dismissed)

        // Appending a query part gives a different URL, which counts as moving on and dismisses
        // exactly once.
        presenter.onPageLoaded(url + "&passed")
        assertEquals(1, view.dismissed)
    }

    /** The server asks for a captcha on a courier's request: the dialog opens over the screen with the server's captcha page and closes once it is answered. */
    @Test
    @Config(application = DApplication::class)
    fun aRequestThatNeedsACaptchaOpensTheDialogOverTheScreen() {
        Screens.signIn(classServer.server)
        // Flags courier 501's record so the server answers that courier's request with a captcha
        // demand.
        Screens.record(classServer.server, "couriers", "id", "501").addProperty("_captcha_required", true)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))

        // pumpUntil returns whether the condition came true, so a dialog that never opens fails
        // here rather than at the cast below.
        assertTrue(Screens.pumpUntil { main.supportFragmentManager.findFragmentByTag("captcha") != null })
        val dialog = main.supportFragmentManager.findFragmentByTag("captcha") as CaptchaDialogFragment
        // The page is the single WebView among the direct children of the dialog's root view.
        val page = (dialog.requireView() as ViewGroup).children.filterIsInstance<WebView>().single()
        assertTrue(Screens.pumpUntil { shadowOf(page).lastLoadedUrl?.contains("/captcha?token=") == true })

        // Calls the WebView client's page-finished hook directly with a changed URL, as the page
        // would report after being answered.
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl + "&passed")
        assertTrue(Screens.pumpUntil { main.supportFragmentManager.findFragmentByTag("captcha") == null })
    }

    @Test
    fun unreachableServerShowsTheLoadError() {
        // Port 1 on the loopback address has nothing listening in the test, so the captcha request
        // fails and the presenter must show its load error.
        val presenter = presenter("http://127.0.0.1:1/")
        presenter.attachView(view)
        waitFor { view.errors.isNotEmpty() }
        // Title and message arrive as resource entry names joined by a bar, because NameStrings
        // turns each id into its name.
        assertEquals(listOf("error|captcha_load_error_message"), view.errors)
        assertTrue(view.urls.isEmpty())
        assertFalse(view.offMainThread)
    }

    /** The answers come back to the main thread, which runs meanwhile. */
    private fun waitFor(condition: () -> Boolean) {
        // Ten-second deadline. Each round runs pending main-looper tasks, then sleeps briefly so
        // background work can post its answer.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // Checks once more after the loop, so a timeout fails with a message instead of passing
        // silently.
        assertTrue("condition not reached", condition())
    }

    private class RecordingView : CaptchaView {
        /**
         * Thread-safe lists and volatile fields, because calls may come from threads other than
         * the test's.
         */
        val urls = java.util.concurrent.CopyOnWriteArrayList<String>()
        val errors = java.util.concurrent.CopyOnWriteArrayList<String>()
        @Volatile var dismissed = 0
        @Volatile var offMainThread = false
        override fun loadUrl(url: String) {
            // Sticky flag: once any call arrives off the main looper, it stays true for the rest
            // of the test.
            offMainThread = offMainThread || Looper.myLooper() != Looper.getMainLooper()
            urls += url
        }
        override fun showError(errorTitle: String, errorMessage: String) {
            offMainThread = offMainThread || Looper.myLooper() != Looper.getMainLooper()
            errors += "$errorTitle|$errorMessage"
        }
        override fun dismiss() {
            dismissed++
        }
    }

    /** Gives each string as its resource name. */
    private object NameStrings : Strings {
        /**
         * Looked up on each use rather than cached, so it follows whichever application
         * Robolectric has set up for the running test.
         */
        private val app get() = RuntimeEnvironment.getApplication()
        override fun getTranslation(translationName: String): String? = null
        override fun getString(id: Int): String = app.resources.getResourceEntryName(id)
        /**
         * Format arguments and counts are ignored. Each variant returns the entry name of its base
         * or fallback id, and res1 for plurals.
         */
        override fun getFormattedString(id: Int, vararg args: Any?): String = getString(id)
        override fun formatPairs(id: Int, vararg args: Pair<String, CharSequence>): String = getString(id)
        override fun getStringOrDefault(key: String, fallback: Int): String = getString(fallback)
        override fun formatQuantity(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun getPluralString(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun formatNamed(id: Int, namedArguments: Map<String, CharSequence>): String = getString(id)
    }
}
