/*
 * Emits the self-employed banner inside a ConstraintLayout scope: title and description Text from
 * selfEmployedBanner, an arrow Icon, and an Image, each placed by scope.k with a constraints
 * lambda. The title, description and image constraint objects are fetched from composer.y(). Each
 * is rebuilt and stored only when its key check reports a change. The arrow reuses one shared
 * object. constraintScope.g() is read before and after the children, and onHelpersChanged runs
 * when the two reads differ.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstrainScope

import ck.l_2
import ck.p_2

import com.talledor.base.ui.compose.components.Icon
import com.talledor.base.ui.compose.components.IconTint
import com.talledor.base.ui.compose.components.Image
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoState

import ui.design.Design

import my.delivery.R

class SelfEmployedBannerLayout(
    private val constraintScope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val selfEmployedBanner: CourierInfoState.SelfEmployedBannerInfo,
) : p_2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // composer.j() is consulted only when flags and 0xb equal 2. For example, flags 2 gives 2
        // xor 2 = 0, while flags 3 gives 3 xor 2 = 1 and always takes the else branch.
        if (((changedFlags and 0xb) xor 2) == 0 && composer.j()) {
            composer.G()
        } else {
            // Read before any child is emitted, because the final check compares against this
            // value.
            val legacyLayoutInfo = constraintScope.g()
            constraintScope.i()
            val scope = constraintScope
            val refs = scope.m()
            val title = refs.a()
            val description = refs.b()
            val arrowIcon = refs.c()
            val icon = refs.d()
            // Built from arrowIcon and icon, and passed as the end anchor of both text constraint
            // objects.
            val horizontalBarrier = ConstraintLayoutBaseScope.e(scope, arrayOf(arrowIcon, icon), 0.0f, 2, null)
            val modifier = Modifier.D

            composer.x(1157296644)
            val barrierChanged = composer.P(horizontalBarrier)
            var titleConstraints = composer.y()
            // The stored constraints object is reused across passes. A new
            // SelfEmployedBannerFirstTextConstraints is made and stored only when the barrier key
            // check is true or the stored value equals Composer.a.a().
            if (barrierChanged || titleConstraints == Composer.a.a()) {
                titleConstraints = SelfEmployedBannerFirstTextConstraints(horizontalBarrier)
                composer.q(titleConstraints)
            }
            composer.O()
            @Suppress("UNCHECKED_CAST")
            val titleModifier = scope.k(modifier, title, titleConstraints as l_2<ConstrainScope, Unit>)
            val design = Design
            Text(
                selfEmployedBanner.title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                null, design.dimens.headline.primary, composer, 0, 0, 32764
            )

            composer.x(511388516)
            // The Boolean `or` does not short-circuit, so composer.P runs for both title and
            // horizontalBarrier on every pass, whatever the first result.
            val descriptionKeysChanged = composer.P(title) or composer.P(horizontalBarrier)
            var descriptionConstraints = composer.y()
            if (descriptionKeysChanged || descriptionConstraints == Composer.a.a()) {
                descriptionConstraints = SelfEmployedBannerSecondTextConstraints(title, horizontalBarrier)
                composer.q(descriptionConstraints)
            }
            composer.O()
            @Suppress("UNCHECKED_CAST")
            val descriptionModifier =
                scope.k(modifier, description, descriptionConstraints as l_2<ConstrainScope, Unit>)
            Text(
                selfEmployedBanner.description, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, null, design.dimens.body.secondary, composer, 0, 0, 32764
            )

            // The arrow constraints capture no reference, so the shared object is passed directly,
            // with no cached block around it.
            val arrowModifier = scope.k(modifier, arrowIcon, SelfEmployedBannerArrowConstraints)
            val stableFlags = Design.stableFlags
            Icon(
                design,
                R.drawable.ic_arrow_smallest,
                arrowModifier,
                if (design.getColors(composer, stableFlags).isLight) {
                    IconTint.PRIMARY
                } else {
                    IconTint.INVERSE
                },
                composer,
                stableFlags,
                0
            )

            composer.x(1157296644)
            val titleChanged = composer.P(title)
            var imageConstraints = composer.y()
            if (titleChanged || imageConstraints == Composer.a.a()) {
                imageConstraints = SelfEmployedBannerImageConstraints(title)
                composer.q(imageConstraints)
            }
            composer.O()
            @Suppress("UNCHECKED_CAST")
            Image(
                design,
                R.drawable.ic_self_employed,
                scope.k(modifier, icon, imageConstraints as l_2<ConstrainScope, Unit>),
                composer,
                stableFlags,
                0
            )
            // Compares the value read after all four children were emitted with the one read at
            // the start. onHelpersChanged runs only on a difference.
            if (constraintScope.g() != legacyLayoutInfo) {
                onHelpersChanged.invoke()
            }
        }
    }
}
