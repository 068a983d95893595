/*
 * Lays out a screen's top bar as one row across the full width, at the fixed toolbar height and on
 * the theme's background color. From start to end it holds an optional back arrow button, the
 * title and the caller's actions. The title takes all leftover width, so the actions sit at the
 * end.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton as MaterialIconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.talledor.base.ui.compose.theme.LocalColors
import ui.design.Design

/**
 * The top bar of a screen: a back button when [showBackButton], the [title] and the [action]s at
 * the end.
 */
@Composable
fun Design.TopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = true,
    onBackClick: () -> Unit = {},
    action: @Composable RowScope.() -> Unit = {},
) {
    // Read here, so the bar and title follow the palette and theme that the nearest DesignTheme or
    // DesignPreview provides.
    val colors = LocalColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimens.toolbarHeight)
            .background(colors.background),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showBackButton) {
            MaterialIconButton(onClick = onBackClick) {
                Icon(rememberVectorPainter(Icons.Filled.ArrowBack), null, Modifier.size(dimens.iconSize))
            }
        }
        // weight(1f) gives the title the width left after the back button and actions are
        // measured. maxLines = 1 keeps a long title on a single line.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimens.spacingSmall),
            style = typography.textStyles.headlineStyle,
            color = colors.textPrimary,
            maxLines = 1,
        )
        action()
    }
}
