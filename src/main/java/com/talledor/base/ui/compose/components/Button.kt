/*
 * Draws the design button by choosing one of four material buttons by style. All of them share the
 * theme's button shape, a minimum height and the label text style. Colours come from LocalColors;
 * shapes, dimens and typography come from the Design receiver.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.talledor.base.ui.compose.theme.LocalColors
import ui.design.Design

/**
 * A design button with [text] in one of the [ButtonStyle]s.
 */
@Composable
fun Design.Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    enabled: Boolean = true,
) {
    // Reading the composition local here recomposes the button when the theme colours change.
    val colors = LocalColors.current
    val shape = shapes.buttonShape
    // defaultMinSize sets only a floor, used when the caller's modifier sets no minimum height.
    val sized = modifier.defaultMinSize(minHeight = dimens.buttonHeight)
    // One label for every style; its colour follows each button's contentColor unless the text
    // style sets its own.
    val label = @Composable { Text(text, style = typography.textStyles.defaultStyle) }
    when (style) {
        // Primary fills with the primary colour and inverted text; Secondary uses the light fill
        // with primary text.
        ButtonStyle.PRIMARY -> androidx.compose.material.Button(
            onClick, sized, enabled, shape = shape,
            colors = ButtonDefaults.buttonColors(backgroundColor = colors.primary, contentColor = colors.textInverse),
        ) { label() }
        ButtonStyle.SECONDARY -> androidx.compose.material.Button(
            onClick, sized, enabled, shape = shape,
            colors = ButtonDefaults.buttonColors(backgroundColor = colors.primaryLight, contentColor = colors.primary),
        ) { label() }
        // Outlined keeps a transparent fill and draws a border as thick as a divider.
        ButtonStyle.OUTLINED -> androidx.compose.material.OutlinedButton(
            onClick, sized, enabled, shape = shape, border = BorderStroke(dimens.dividerThickness, colors.primary),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = colors.primary),
        ) { label() }
        // Flat has neither fill nor border; only the text takes the primary colour.
        ButtonStyle.FLAT -> androidx.compose.material.TextButton(
            onClick, sized, enabled, shape = shape,
            colors = ButtonDefaults.textButtonColors(contentColor = colors.primary),
        ) { label() }
    }
}
