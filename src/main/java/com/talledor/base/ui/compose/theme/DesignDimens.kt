/*
 * Fixed dp sizes for spacing, component heights, icons and dividers, held as plain properties on
 * each instance.
 */
package com.talledor.base.ui.compose.theme

import androidx.compose.ui.unit.dp

class DesignDimens {

    val spacingMedium = 16.dp

    val iconSize = 24.dp

    val iconSizeLarge = 24.dp

    val spacingSmall = 8.dp

    val buttonHeight = 48.dp

    val fieldHeight = 44.dp

    val chipHeight = 40.dp

    val toolbarHeight = 50.dp

    val avatarSize = 48.dp

    val touchTarget = 48.dp

    val dividerThickness = 2.dp
}
