package com.talledor.base.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import ui.design.Design

/**
 * An image of [painter], fitted in its bounds by [contentScale].
 */
@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) = androidx.compose.foundation.Image(painter, contentDescription, modifier, alignment, contentScale)

/**
 * The drawable [imageRes] as an image.
 */
@Composable
fun Design.Image(
    @DrawableRes imageRes: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
) = Image(painterResource(imageRes), contentDescription, modifier, contentScale = contentScale)
