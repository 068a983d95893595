/*
 * Draws one label string by calling TextKt.c with only the text set; every other styling argument
 * is zero or null. DecoratedLabelContent creates it and wraps it with ComposableLambdaKt.b under
 * -842901345, the same key this lambda passes to its trace call.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import kotlin.jvm.internal.Lambda

/**
 * Lambda arity 2 matches the (Composer, Int) signature that the wrapping code invokes.
 */
internal class DecoratedLabelText(val text: String) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if (((p2 and 0xb) != 2 || !p1.j())) {
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    -842901345,
                    p2,
                    -1,
                    "com.talledor.base.ui.compose.components.TextField.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TextField.kt:213)",
                )
            }
            // The flag argument here is 0, whereas DecoratedPlaceholderText forwards dirty1 and
            // 14.
            TextKt.c(
                text,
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
                0,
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
