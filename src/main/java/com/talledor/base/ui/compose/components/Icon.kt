/*
 * Wraps material icons in the design's tints through three entry points: a Painter version, a
 * drawable-resource version on the Design receiver, and a clickable one. Each ends in the material
 * Icon, with IconTint.PRIMARY as the default tint.
 */
package com.talledor.base.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.material.IconButton as MaterialIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ui.design.Design

/**
 * An icon drawn in [tint].
 */
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = IconTint.PRIMARY.color,
) = androidx.compose.material.Icon(painter, contentDescription, modifier, tint)

/**
 * The drawable [iconRes] as an icon in one of the design's icon colors.
 */
@Composable
fun Design.Icon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    tint: IconTint = IconTint.PRIMARY,
    contentDescription: String? = null,
) = Icon(painterResource(iconRes), contentDescription, modifier, tint.color)

/**
 * A clickable icon.
 */
@Composable
fun Design.IconButton(
    onClick: () -> Unit,
    @DrawableRes iconResId: Int,
    modifier: Modifier = Modifier,
    tint: IconTint = IconTint.PRIMARY,
    contentDescription: String? = null,
) = MaterialIconButton(onClick = onClick, modifier = modifier) {
    // This resolves to the drawable overload of Design.Icon, because the Design receiver is in
    // scope. The material IconButton around it supplies the touch target.
    Icon(iconResId, tint = tint, contentDescription = contentDescription)
}
