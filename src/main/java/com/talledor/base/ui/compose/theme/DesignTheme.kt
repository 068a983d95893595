package com.talledor.base.ui.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import ui.design.Design

/**
 * The design colors of the current composition; [DesignTheme] provides them.
 */
val LocalColors = staticCompositionLocalOf { designColors(Palette.BLUE, ColorTheme.FORCE_LIGHT) }

/**
 * The design colors for [palette] in light or dark [colorTheme].
 */
fun designColors(palette: Palette, colorTheme: ColorTheme): DesignColors {
    val dark = ThemeColors.colorFF2D2928
    val white = ThemeColors.getColorFFFFFFFF
    val light = colorTheme.isLight
    return DesignColors(
        isLight = light,
        primary = palette.primary,
        primaryLight = palette.primaryLight,
        primaryDark = palette.primaryDark,
        info = palette.primary,
        warning = ThemeColors.colorFFFF9800,
        warningLight = ThemeColors.colorFFFFEACC,
        error = ThemeColors.getColorFFF04240,
        positive = ThemeColors.colorFF53BB01,
        negative = ThemeColors.colorFFFF3E80,
        activity = ThemeColors.colorFFA62EFF,
        danger = ThemeColors.getColorFFFF3800,
        background = if (light) white else dark,
        selectedBackground = if (light) ThemeColors.colorFFF4F4F4 else ThemeColors.colorFF434241,
        inverseBackground = if (light) dark else white,
        disabledBackground = if (light) ThemeColors.colorFFE8E8E8 else ThemeColors.colorFF434241,
        backgroundAlwaysLight = white,
        backgroundAlwaysDark = dark,
        divider = if (light) ThemeColors.colorFFD5D4D4 else ThemeColors.colorFF434241,
        iconPrimary = if (light) dark else white,
        iconSecondary = ThemeColors.colorFF969493,
        iconInverse = if (light) white else dark,
        iconOnWarning = dark,
        textPrimary = if (light) dark else white,
        textSecondary = if (light) ThemeColors.colorFF696665 else ThemeColors.colorFFD5D4D4,
        textUnimportant = ThemeColors.colorFF969493,
        textInverse = if (light) white else dark,
        textDisabled = if (light) ThemeColors.colorFFD5D4D4 else ThemeColors.colorFF696665,
        textOnWarning = dark,
    )
}

/**
 * Shows [content] in the design theme of [Design]'s palette and color theme, with [backgroundColor]
 * as the theme's background when one is given. Nothing is painted behind the content: a screen that
 * lays its composition over views (the main screen's tab bar over its tabs) keeps them visible.
 */
@Composable
fun Design.DesignTheme(
    backgroundColor: Color = Color.Unspecified,
    content: @Composable () -> Unit,
) {
    val colors = designColors(palette, colorTheme)
    CompositionLocalProvider(LocalColors provides colors) {
        MaterialTheme(
            colors = if (backgroundColor != Color.Unspecified) {
                colors.materialColors.copy(background = backgroundColor)
            } else {
                colors.materialColors
            },
            typography = typography.materialTypography,
            shapes = shapes.materialShapes,
            content = content,
        )
    }
}
