package com.talledor.base.ui.compose.theme

/**
 * Whether the design shows light or dark colors.
 */
enum class ColorTheme(val isLight: Boolean) {
    FORCE_LIGHT(true),
    FORCE_DARK(false),
}
