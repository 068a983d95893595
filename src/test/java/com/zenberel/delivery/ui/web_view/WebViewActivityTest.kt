package com.zenberel.delivery.ui.web_view

import android.content.Intent
import android.graphics.Bitmap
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
 * Job 83: a help page opens in the in-app web view (over https), with the progress shown until the page has loaded
 * and the caller's error text instead of the page when loading fails; the image viewer shows an image file.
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

        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)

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
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(Screens.app.getString(R.string.error_unknown), error.text.toString())
        assertEquals(View.GONE, webView.visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun theImageViewerShowsTheImageFileItIsGiven() {
        val file = File(Screens.app.cacheDir, "photo.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val shown = Screens.start<FullscreenImageActivity>(viewer(file.path))
        val image = (shown.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ImageView).drawable as BitmapDrawable
        assertEquals(40 to 30, image.bitmap.width to image.bitmap.height)
    }

    /** Nothing in the program opens the viewer; its intent takes an image file's path. */
    private fun viewer(path: String) =
        Intent(Screens.app, FullscreenImageActivity::class.java).putExtra("INTENT_PARAM_IMAGE", path)
}
