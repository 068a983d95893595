package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's web view for in-app pages (offers, instructions); ShadowFrameLayout recognises it to
 * show its scroll shadows.
 */
open class SupportWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr)
