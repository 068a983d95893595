package com.talledor.base.ui.compose.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * The tooltip bubble: a rounded box with an arrow [arrowOffset] px from its left edge, below the box when the
 * bubble is above its target and above the box when it is below.
 */
data class TooltipArrowShape(
    val position: TooltipPosition,
    val arrowOffset: Int,
    val cornerRadius: Dp
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { cornerRadius.toPx() }
        val half = with(density) { 6.dp.toPx() }
        val x = arrowOffset.toFloat()
        val path = Path().apply {
            addRoundRect(RoundRect(0f, 0f, size.width, size.height, CornerRadius(radius)))
            if (position == TooltipPosition.ABOVE_TARGET_RECT) {
                moveTo(x - half, size.height); lineTo(x, size.height + half); lineTo(x + half, size.height)
            } else {
                moveTo(x - half, 0f); lineTo(x, -half); lineTo(x + half, 0f)
            }
            close()
        }
        return Outline.Generic(path)
    }
}
