/*
 * Defines the corner shapes used across the design system, plus a Material Shapes built from some
 * of them.
 */
package com.talledor.base.ui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

import ui.design.Design

class DesignShapes {
    /**
     * Only the two top corners are rounded; the bottom corners stay square.
     */
    val sheetShape =
        RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp
        )
    /**
     * The radius comes from Design.dimens.iconSize at construction instead of a literal, so
     * changing that icon size also changes button corners.
     */
    val buttonShape = RoundedCornerShape(Design.dimens.iconSize)
    val inputShape = RoundedCornerShape(16.dp)
    val cardShape = RoundedCornerShape(16.dp)
    val chipShape = RoundedCornerShape(12.dp)
    val dialogShape = RoundedCornerShape(8.dp)
    val badgeShape = RoundedCornerShape(2.dp)

    val materialShapes =
        Shapes(
            small = buttonShape,
            medium = inputShape,
            large = RoundedCornerShape(24.dp)
        )
}
