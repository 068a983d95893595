/*
 * Bridges a Picasso load into a Compose Painter. Once composition remembers the painter, it starts
 * the request with itself as the Target, and Picasso's callbacks swap the delegate painter it
 * draws through: the placeholder, the loaded bitmap or the error drawable. The delegate, alpha and
 * color filter sit in snapshot state, so a change to any of them leads to a redraw. Forgetting or
 * abandoning the painter releases the current delegate, resets it to EmptyPainter and cancels the
 * request. Load failures go to the optional callback.
 */
package com.zenberel.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import com.google.accompanist.drawablepainter.DrawablePainter
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target

class PicassoPainter(
	private val picasso: Picasso,
	private val request: (Picasso) -> RequestCreator,
	private val onStateChanged: ((Exception) -> Unit)?
) : Painter(), Target, RememberObserver {
	/**
	 * Kept in state so that onDraw and intrinsicSize read the new delegate after a callback swaps
	 * it.
	 */
	private val painterState = mutableStateOf<Painter>(EmptyPainter)
	private var currentPainter by painterState

	private val alphaState = mutableStateOf(DefaultAlpha)
	private var currentAlpha by alphaState

	private val colorFilterState = mutableStateOf<ColorFilter?>(null)
	private var currentColorFilter by colorFilterState

	override fun onRemembered() {
		// The load starts only here, so nothing is fetched until composition keeps this painter.
		request(picasso).into(this)
	}

	override fun onForgotten() {
		(currentPainter as? RememberObserver)?.onForgotten()
		currentPainter = EmptyPainter
		picasso.cancelRequest(this)
	}

	override fun onAbandoned() {
		(currentPainter as? RememberObserver)?.onAbandoned()
		currentPainter = EmptyPainter
		picasso.cancelRequest(this)
	}

	/**
	 * Returning true tells Painter that alpha is handled here, and onDraw passes it on to the
	 * delegate.
	 */
	override fun applyAlpha(alpha: Float): Boolean {
		currentAlpha = alpha
		return true
	}

	override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
		currentColorFilter = colorFilter
		return true
	}

	override val intrinsicSize: Size get() = currentPainter.intrinsicSize

	override fun DrawScope.onDraw() = with(currentPainter) { draw(size, currentAlpha, currentColorFilter) }

	override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) = with(currentPainter) {
		// A drawable delegate from a placeholder is abandoned before the bitmap replaces it.
		if (this is RememberObserver) onAbandoned()
		currentPainter = bitmap!!.asImageBitmap().let { BitmapPainter(it) }
	}

	override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
		onStateChanged?.invoke(e)
		// Without an error drawable, the previous delegate, such as the placeholder, stays shown.
		if (errorDrawable != null) showDrawable(errorDrawable)
	}

	override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
		if (placeHolderDrawable != null) showDrawable(placeHolderDrawable)
	}

	// Releases the current painter and shows the drawable through a remembered DrawablePainter
	private fun showDrawable(drawable: Drawable) {
		(currentPainter as? RememberObserver)?.onAbandoned()
		// Remembered by hand because composition does not hold it, and the onAbandoned and
		// onForgotten calls above release it.
		currentPainter = DrawablePainter(drawable).also { it.onRemembered() }
	}
}
