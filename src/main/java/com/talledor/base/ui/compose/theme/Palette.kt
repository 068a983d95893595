package com.talledor.base.ui.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * The accent palette of the app: the primary color and its light and dark shades.
 */
enum class Palette(val primary: Color, val primaryLight: Color, val primaryDark: Color) {
    BLUE(ThemeColors.colorFF0048FF, ThemeColors.colorFFCCDAFF, ThemeColors.colorFF003ACC),
    GREEN(ThemeColors.colorFF53BB01, ThemeColors.colorFFDDF1CC, ThemeColors.colorFF459B01);

    companion object {
        /** The palette of that name; the default (blue) for a name that this build has no palette of. */
        fun fromName(name: String): Palette = entries.firstOrNull { it.name == name } ?: BLUE
    }
}
