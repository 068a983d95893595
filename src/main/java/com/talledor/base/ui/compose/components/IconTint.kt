/*
 * Gives each icon tint its color from the LocalColors of the current composition, so the tint
 * follows the palette and light or dark theme provided there.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.talledor.base.ui.compose.theme.LocalColors

/**
 * The icon colors of the design.
 */
enum class IconTint {
    PRIMARY,
    SECONDARY,
    INVERSE,
    ON_WARNING;

    val color: Color
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current.let { colors ->
            when (this) {
                // Dark in a light theme and white in a dark one, per designColors.
                PRIMARY -> colors.iconPrimary
                SECONDARY -> colors.iconSecondary
                INVERSE -> colors.iconInverse
                ON_WARNING -> colors.iconOnWarning
            }
        }
}
