package com.zenberel.delivery.ui.web_view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.FullscreenImageActivity
import java.io.File
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.Screens

/**
 * A help page opens in the in-app web view (over https), with the progress shown until the page has loaded
 * and the caller's error text instead of the page when loading fails, each filling the window under the bar (the
 * progress and the error in its middle); the image viewer shows an image file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class WebViewActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    private val page = "http://example.com/help/instruction"

    /** The web view screen as the available-orders list opens its instruction, for a signed-in courier. */
    private fun openPage(): WebViewActivity {
        val app = RuntimeEnvironment.getApplication() as DApplication
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        val intent = WebViewActivity.newIntent(app, page, "Instruction", app.getString(R.string.error_unknown))
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsThePageOverHttpsOnceLoaded() {
        val activity = openPage()
        val webView = activity.requireViewById<WebView>(R.id.webView)

        assertEquals("https://example.com/help/instruction", shadowOf(webView).lastLoadedUrl)
        assertEquals("Instruction", activity.requireViewById<ActivityBar>(R.id.activityBar).title.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.progressBar).visibility)
        assertEquals(View.GONE, webView.visibility)
        // The spinner turns in the middle of the page's place, under the bar.
        assertTrue("Instruction" in Screens.texts(activity))
        val place = underTheBar(activity)
        assertInTheMiddle(place, activity.requireViewById(R.id.progressBar))

        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)

        Screens.texts(activity)
        assertEquals(place, Screens.at(webView.parent as View))
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.progressBar).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.errorText).visibility)
    }

    @Test
    fun aFailedLoadShowsTheErrorInsteadOfThePage() {
        val activity = openPage()
        val webView = activity.requireViewById<WebView>(R.id.webView)

        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(webView).lastLoadedUrl)

        val error = activity.requireViewById<TextView>(R.id.errorText)
        assertTrue(Screens.app.getString(R.string.error_unknown) in Screens.texts(activity))
        assertInTheMiddle(underTheBar(activity), error)
        assertEquals(View.GONE, webView.visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.progressBar).visibility)

        // The web view reports the failed load as finished too; the error stays.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.GONE, webView.visibility)
    }

    @Test
    fun theImageViewerShowsTheImageFileItIsGiven() {
        val file = File(Screens.app.cacheDir, "photo.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val shown = Screens.start<FullscreenImageActivity>(viewer(file.path))
        val image = (shown.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ImageView).drawable as BitmapDrawable
        assertEquals(40 to 30, image.bitmap.width to image.bitmap.height)
    }

    /** The window's place under the title bar, where the page goes. */
    private fun underTheBar(activity: WebViewActivity) =
        Screens.at(activity.requireViewById(android.R.id.content)).apply { top = Screens.at(activity.requireViewById(R.id.activityBar)).bottom }

    private fun assertInTheMiddle(place: Rect, view: View) {
        assertEquals(place.exactCenterX(), Screens.at(view).exactCenterX(), 1f)
        assertEquals(place.exactCenterY(), Screens.at(view).exactCenterY(), 1f)
    }

    /** Nothing in the program opens the viewer; its intent takes an image file's path. */
    private fun viewer(path: String) =
        Intent(Screens.app, FullscreenImageActivity::class.java).putExtra("INTENT_PARAM_IMAGE", path)
}
