package com.talledor.base.ui.compose.components

/**
 * The looks of a design button: filled with the primary color, filled light, outlined, or flat
 * text.
 */
enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
    OUTLINED,
    FLAT,
}
