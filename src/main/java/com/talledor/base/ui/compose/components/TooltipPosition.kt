package com.talledor.base.ui.compose.components

/** Where Design.Tooltip places its bubble relative to the target; it flips when that side has no room. */
enum class TooltipPosition {
    ABOVE_TARGET_RECT,
    BELOW_TARGET_RECT
}
