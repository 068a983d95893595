/*
 * Composes the placeholder slot of a text field. It derives a modifier from the incoming one and
 * placeholderAlphaProgress, then builds a layout node from that modifier. Inside the node it calls
 * decoration with three things: a color taken from colors for the enabled state, a style from
 * MaterialTheme, and a nested DecoratedPlaceholderText lambda. The captured flag words are only
 * sliced and forwarded: dirty and dirty2 feed the color lookup, and dirty1 goes to the text
 * lambda. Node setup runs in a fixed order: read locals, set up the node, write its properties,
 * then add content.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import kotlin.jvm.internal.Lambda

/**
 * The modifier arrives from the caller on each call; every other input is fixed at construction.
 */
internal class DecoratedPlaceholderContent(
    private val placeholderAlphaProgress: Float,
    private val colors: TextFieldColors,
    private val enabled: Boolean,
    private val dirty: Int,
    private val dirty2: Int,
    private val placeholder: String,
    private val dirty1: Int,
) : Lambda<Unit>(3), (Modifier, Composer, Int) -> Unit {
    override fun invoke(
        p1: Modifier,
        p2: Composer,
        p3: Int,
    ) {
        val modifier = p1
        var i = p3
        val composer = p2
        // The modifier's flag bits (mask 14) are filled in from composer.P(modifier) only when the
        // caller left them at zero. The adjusted i drives the skip test, while the trace call
        // still receives the raw p3.
        if (p3 and 14 == 0) {
            var i2 = 2
            if (composer.P(modifier)) {
                i2 = 4
            }
            i = p3 or i2
        }
        if ((i and 91) != 18 || !composer.j()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    90698466,
                    p3,
                    -1,
                    "com.talledor.base.ui.compose.components.TextField.<anonymous>.<anonymous> (TextField.kt:219)",
                )
            }
            // placeholderModifier, not the incoming modifier, is what LayoutKt.b receives below,
            // so the node is built from it.
            val placeholderModifier = AlphaKt.a(modifier, placeholderAlphaProgress)
            // Inlined Box layout around the placeholder text
            composer.x(733328855)
            val measurePolicy = BoxKt.h(Alignment.a.o(), false, composer, 0)
            composer.x(-1323940314)
            // Density, LayoutDirection and ViewConfiguration are read once here, before the node
            // is set up. Each is later written onto the node through updaterComposer with its own
            // ComposeUiNode.F entry.
            val density: Density = composer.n(CompositionLocalsKt.e())
            val layoutDirection: LayoutDirection =
                composer.n(CompositionLocalsKt.k())
            val viewConfiguration: ViewConfiguration =
                composer.n(CompositionLocalsKt.o())
            val factory: () -> ComposeUiNode =
                ComposeUiNode.F.a()
            val materializer: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit =
                LayoutKt.b(placeholderModifier)
            if (composer.k() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.C()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.p()
            }
            composer.E()
            val updaterComposer: Composer =
                Updater.a(composer)
            Updater.c(updaterComposer, measurePolicy, ComposeUiNode.F.d())
            Updater.c(updaterComposer, density, ComposeUiNode.F.b())
            Updater.c(
                updaterComposer,
                layoutDirection,
                ComposeUiNode.F.c(),
            )
            Updater.c(
                updaterComposer,
                viewConfiguration,
                ComposeUiNode.F.f(),
            )
            composer.c()
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.x(2058660585)
            composer.x(-2137368960)
            val boxScopeInstance = BoxScopeInstance.a
            // The flag argument mixes two words. With dirty2 = 5: 5 shl 3 = 40, and 40 and 112 =
            // 32. The term dirty shr 15 and 14 adds bits 16 to 18 of dirty, moved down to bits 1
            // to 3.
            val placeholderColor = colors.f(enabled, composer, dirty shr 15 and 14 or (dirty2 shl 3 and 112)).value
                .x()
            decoration(
                placeholderColor,
                MaterialTheme.a.c(
                    composer,
                    8,
                ).m(),
                null,
                ComposableLambdaKt.b(
                    composer,
                    -145904676,
                    true,
                    DecoratedPlaceholderText(placeholder, dirty1),
                ),
                composer,
                3072,
                4,
            )
            // These four composer.O calls, with composer.r between the second and third, answer
            // the four composer.x calls made above. Changing either sequence requires a matching
            // change to the other.
            composer.O()
            composer.O()
            composer.r()
            composer.O()
            composer.O()
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.G()
        }
    }
}
