package com.zenberel.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/**
 * Remembers a [Painter] which is created with [request] using [Picasso].
 * @param key A placeholder for equality check. New Painter created when it gets a new value.
 * @param onError A lambda called when an asynchronous exception happens.
 * @param request A [RequestCreator] to load a bitmap asynchronously.
 */
@Composable
fun Picasso.rememberPainter(
	key: Any? = null,
	onError: ((Exception) -> Unit)? = null,
	request: (Picasso) -> RequestCreator
): Painter = remember(key) { PicassoPainter(this, request, onError) }
