/*
 * Wraps a caller-supplied content lambda so that it runs with a content-alpha value provided
 * through CompositionLocalKt.b. The alpha is contentAlpha when one is given; otherwise it is taken
 * from the packed contentColor via Color.q. The two branches differ only in that value and in the
 * key passed to composer.x. Both forward the same flags to content.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.material.ContentAlphaKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color

import kotlin.jvm.internal.Lambda

internal class DecorationColorAndEmphasisContent(
    private val contentAlpha: Float?,
    private val content: (Composer, Int) -> Unit,
    private val dirty: Int,
    private val contentColor: Long,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        if (((p2 and 0xb) != 2 || !composer.j())) {
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    373044238,
                    p2,
                    -1,
                    "com.talledor.base.ui.compose.components.Decoration.<anonymous>.<anonymous> (TextField.kt:436)",
                )
            }
            // The flag passed along with content is rebuilt from dirty. For example, with dirty =
            // 4096: 4096 shr 6 = 64, 64 and 112 = 64, and 8 or 64 = 72.
            if (contentAlpha != null) {
                composer.x(-1661070578)
                CompositionLocalKt.b(
                    arrayOf<ProvidedValue<*>>(ContentAlphaKt.a().c(contentAlpha)),
                    content,
                    composer,
                    8 or (dirty shr 6 and 112),
                )
                composer.O()
            } else {
                // No explicit alpha: provide the content color's own alpha
                composer.x(-1661070398)
                CompositionLocalKt.b(
                    arrayOf<ProvidedValue<*>>(ContentAlphaKt.a().c(Color.q(contentColor))),
                    content,
                    composer,
                    8 or (dirty shr 6 and 112),
                )
                composer.O()
            }
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.G()
        }
    }
}
