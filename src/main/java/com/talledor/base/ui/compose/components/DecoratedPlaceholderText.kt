/*
 * Draws the placeholder string through TextKt.c, leaving every styling argument zero or null.
 * DecoratedPlaceholderContent builds it and wraps it under -145904676, the same key this lambda
 * passes to its trace call.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import kotlin.jvm.internal.Lambda

internal class DecoratedPlaceholderText(
    val placeholder: String,
    val dirty1: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if (((p2 and 0xb) != 2 || !p1.j())) {
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    -145904676,
                    p2,
                    -1,
                    "com.talledor.base.ui.compose.components.TextField.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TextField.kt:224)",
                )
            }
            // Only the low bits of dirty1 are forwarded as the flag argument: for dirty1 = 7, 7
            // and 14 = 6.
            TextKt.c(
                placeholder,
                null,
                0L.toLong(),
                0L.toLong(),
                null,
                null,
                null,
                0L.toLong(),
                null,
                null,
                0L.toLong(),
                0,
                false,
                0,
                null,
                null,
                p1,
                dirty1 and 14,
                0,
                65534,
            )
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            p1.G()
        }
    }
}
