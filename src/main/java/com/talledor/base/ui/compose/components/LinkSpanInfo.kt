package com.talledor.base.ui.compose.components

import android.text.style.URLSpan

/** A link span of a text with its range and flags, kept while other links are added to that text. */
internal data class LinkSpanInfo(val urlSpan: URLSpan, val start: Int, val end: Int, val flag: Int)
