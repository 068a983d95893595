/*
 * Turns Android character sequences into Compose annotated strings, copying plain text as is and
 * rebuilding spannable text span by span with links in the theme's primary color.
 */
package com.talledor.base.ui.compose.utils

import android.text.Spannable

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

import ui.design.Design

/**
 * Converts a [CharSequence] to an annotated string in Jetpack compose. If not Spannable just return AnnotatedString(String).
 */
@Composable
internal fun CharSequence.toCompose(): AnnotatedString = if (this is Spannable) {
    toAnnotatedString(Design.colors.primary)
} else {
    AnnotatedString(this.toString())
}

internal fun Spannable.toAnnotatedString(linkColor: Color): AnnotatedString {
    val builder = AnnotatedString.Builder(this.toString())
    val context = LinkColor(linkColor)

    // Each copier fetches spans of its own class over the whole text and re-applies them at their
    // original start and end in declaration order.
    SpanCopier.values().forEach { copier ->
        this.getSpans(0, length, copier.spanClass).forEach { span ->
            copier.copySpan(span, getSpanStart(span), getSpanEnd(span), builder, context)
        }
    }

    return builder.toAnnotatedString()
}
