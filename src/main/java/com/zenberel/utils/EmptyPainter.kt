/*
 * A Painter with unspecified size and an empty draw, used as the blank delegate before an image is
 * ready or after release.
 */
package com.zenberel.utils

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * A [Painter] that draws nothing
 */
internal object EmptyPainter : Painter() {
	private val unspecifiedSize = Size.Unspecified

	override val intrinsicSize: Size get() = unspecifiedSize

	override fun DrawScope.onDraw() {}
}
