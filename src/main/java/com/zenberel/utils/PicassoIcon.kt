/*
 * Shows a network image through Picasso, with an optional placeholder, error drawable and
 * transformation. When the URL is null or fails to parse, it falls back to a local placeholder.
 * The parsed Uri and the Picasso instance are remembered, so recomposition reuses them. The Uri
 * only chooses which branch runs, and the raw string is what gets loaded.
 */
package com.zenberel.utils

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.squareup.picasso.Transformation
import ui.design.Design

@Composable
fun Design.NetworkImage(
    url: String?,
    modifier: Modifier = Modifier,
    @DrawableRes placeholderRes: Int? = null,
    @DrawableRes errorRes: Int? = null,
    transformation: Transformation? = null,
    scale: ContentScale = ContentScale.Crop,
) {
    val context = LocalContext.current

    // Recomputed only when url changes. A parse exception becomes null, which shows the
    // placeholder branch.
    val parsedUrl = remember(url) { url?.let { kotlin.runCatching { Uri.parse(it) }.getOrNull() } }

    Box(modifier = modifier) {
        if (parsedUrl == null) {
            ImagePlaceholder(placeholderRes)
        } else {
            // Keyed on context, so one Picasso instance is built per context rather than on every
            // recomposition.
            val picasso = remember(context) { PicassoProvider.createPicasso(context) }
            Image(
                painter = picasso.rememberPainter(url) { it.load(url)
                    .also { loader ->
                        placeholderRes?.let { placeholder -> loader.placeholder(placeholder) }
                        errorRes?.let { errorRes -> loader.error(errorRes) }
                        transformation?.let { transformation -> loader.transform(transformation) }
                    }
                },
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = scale,
            )
        }
    }
}


@Composable
private fun ImagePlaceholder(
    @DrawableRes placeholderRes: Int? = null,
) {
    // Without a placeholder, an empty full-width Spacer still fills the Box.
    if (placeholderRes != null) {
        Image(
            painter = painterResource(placeholderRes),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
    } else {
        Spacer(Modifier.fillMaxWidth())
    }
}
