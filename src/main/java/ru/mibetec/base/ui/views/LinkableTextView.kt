package ru.mibetec.base.ui.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose links can be tapped: the addresses (scheme://...) in a plain text become links, a styled text
 * keeps its own. A tapped link goes to the [UriClickHandler] first; the
 * link opens as usual when there is no handler or the handler does not take it.
 */
open class LinkableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun interface UriClickHandler {
        /**
         * Returns true when it handled [uri] itself.
         */
        fun handleUri(uri: String): Boolean
    }

    private var uriClickHandler: UriClickHandler? = null

    init {
        movementMethod = HandlerMovementMethod()
    }

    fun setUriClickHandler(handler: UriClickHandler?) {
        uriClickHandler = handler
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (text == null || text is Spanned) return super.setText(text, type)
        super.setText(SpannableString(text).also { Linkify.addLinks(it, ADDRESS, null) }, type)
    }

    private inner class HandlerMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val handler = uriClickHandler
            if (handler != null && event.action == MotionEvent.ACTION_UP) {
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val layout = widget.layout
                if (layout != null) {
                    val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                    val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                    if (span != null && handler.handleUri(span.url)) {
                        return true
                    }
                }
            }
            return super.onTouchEvent(widget, buffer, event)
        }
    }

    private companion object {
        val ADDRESS: java.util.regex.Pattern = java.util.regex.Pattern.compile("[a-zA-Z][a-zA-Z0-9+.-]*://\\S+")
    }
}
