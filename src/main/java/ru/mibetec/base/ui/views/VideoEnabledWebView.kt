package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Web view for help instructions that may hold videos: JavaScript is on and a chrome client is set,
 * which HTML5 video needs to play in place.
 */
class VideoEnabledWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
        }
    }
}
