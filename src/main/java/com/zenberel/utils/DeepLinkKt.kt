/*
 * Recognises Intents whose URI path starts with the fixed marker segment, and returns the path
 * segments after that marker.
 */
@file:JvmName("DeepLinkKt")

package com.zenberel.utils

import android.content.Intent

/**
 * A path holding only the marker gives an empty list, and a path of marker/a/b gives [a, b].
 */
fun Intent.deepLinkSegments(): List<String> =
	if (isDeepLinkIntent()) data!!.pathSegments!!.run { if (size == 1) emptyList() else subList(1, size) }
	else emptyList()

fun Intent.lastDeepLinkSegment(): String? = deepLinkSegments().lastOrNull()

fun Intent.isDeepLinkIntent(): Boolean = data?.run {
	pathSegments.size > 0 && pathSegments[0] == "courier-app-links"
} ?: false
