/*
 * Turns Android text spans into compose styles. Each entry names the Android span class it handles
 * and copies a span of that class onto an AnnotatedString.Builder over the same start and end.
 * Only URL reads the LinkColor context. The other entries style from the span alone or add a fixed
 * decoration.
 */
package com.talledor.base.ui.compose.utils

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Copies one kind of Android span onto a compose [AnnotatedString.Builder] over the same range.
 * A link gets the link colour and an underline, and its url as a "URL" string annotation.
 */
internal enum class SpanCopier(val spanClass: Class<out Any>) {
    URL(URLSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: LinkColor) {
            // The cast throws ClassCastException for a span of any other class, so the span must
            // match this entry's spanClass.
            span as URLSpan
            builder.addStyle(SpanStyle(color = context.value, textDecoration = TextDecoration.Underline), start, end)
            builder.addStringAnnotation("URL", span.url, start, end)
        }
    },
    STYLE(StyleSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: LinkColor) {
            // The style is a bit set where BOLD is 1 and ITALIC is 2. BOLD_ITALIC (3) sets both,
            // while NORMAL (0) adds a style with neither set.
            val style = (span as StyleSpan).style
            builder.addStyle(
                SpanStyle(
                    fontWeight = if (style and Typeface.BOLD != 0) FontWeight.Bold else null,
                    fontStyle = if (style and Typeface.ITALIC != 0) FontStyle.Italic else null
                ),
                start,
                end
            )
        }
    },
    UNDERLINE(UnderlineSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: LinkColor) {
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    },
    STRIKETHROUGH(StrikethroughSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: LinkColor) {
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
        }
    },
    FOREGROUND_COLOR(ForegroundColorSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: LinkColor) {
            // foregroundColor is an ARGB int, which Color(Int) takes as is.
            builder.addStyle(SpanStyle(color = Color((span as ForegroundColorSpan).foregroundColor)), start, end)
        }
    };

    /**
     * Adds to builder in place and returns nothing. Each call adds one more style from start to
     * end and leaves earlier ones on the builder.
     */
    abstract fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: LinkColor)
}
