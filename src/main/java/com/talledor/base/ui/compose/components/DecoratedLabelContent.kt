/*
 * Builds the label slot of a text field as a two-argument composable lambda. It derives a text
 * style from the captured typography and labelProgress, and can swap in a different color. It then
 * passes labelContentColor, that style and a nested DecoratedLabelText lambda to decoration. The
 * label string travels unchanged from this constructor into DecoratedLabelText and on to TextKt.c.
 * All inputs are fixed at construction, and nothing is changed between calls.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.TextStyleKt

import kotlin.jvm.internal.Lambda

/**
 * dirty is the caller's packed flag word; only the bits picked out by shr 6 and 14 are forwarded
 * to decoration.
 */
internal class DecoratedLabelContent(
    private val typography: Typography,
    private val labelProgress: Float,
    private val labelContentColor: Long,
    private val dirty: Int,
    private val shouldOverrideTextStyleColor: Boolean,
    private val labelTextStyleColor: Long,
    private val text: String,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        if (((p2 and 0xb) != 2 || !composer.j())) {
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    812251103,
                    p2,
                    -1,
                    "com.talledor.base.ui.compose.components.TextField.<anonymous>.<anonymous>.<anonymous> (TextField.kt:209)",
                )
            }
            // Interpolates between the two label styles by the label progress
            val textStyle = TextStyleKt.c(typography.m(), typography.e(), labelProgress)
            // When shouldOverrideTextStyleColor is false, the interpolated style is used as it is
            // and labelTextStyleColor is ignored. When it is true, labelTextStyleColor is the only
            // value passed to TextStyle.c other than textStyle and the final mask; every other
            // argument is zero or null.
            val overridenStyle =
                if (shouldOverrideTextStyleColor) {
                    TextStyle.c(
                        textStyle,
                        labelTextStyleColor,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        262142,
                        null,
                    )
                } else {
                    textStyle
                }
            // The flag argument comes from dirty. For example, with dirty = 448: 448 shr 6 = 7, 7
            // and 14 = 6, and 6 or 3456 = 3462.
            decoration(
                labelContentColor,
                overridenStyle,
                null,
                ComposableLambdaKt.b(
                    composer,
                    -842901345,
                    true,
                    DecoratedLabelText(text),
                ),
                composer,
                dirty shr 6 and 14 or 3456,
                0,
            )
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.G()
        }
    }
}
