package com.talledor.base.ui.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import ui.design.Design

/**
 * Shows [content] of a preview in the design theme of [palette] and [theme] (by default Design's
 * own), so one preview can show a component in several palettes and themes side by side.
 */
@Composable
fun DesignPreview(
    palette: Palette = Design.palette,
    theme: ColorTheme = Design.colorTheme,
    content: @Composable () -> Unit,
) {
    val colors = designColors(palette, theme)
    CompositionLocalProvider(LocalColors provides colors) {
        MaterialTheme(
            colors = colors.materialColors,
            typography = Design.typography.materialTypography,
            shapes = Design.shapes.materialShapes,
            content = content,
        )
    }
}
