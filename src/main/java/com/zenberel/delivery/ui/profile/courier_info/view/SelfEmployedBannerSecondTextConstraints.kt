package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.w_2

import ck.l_2

import q0.h_2

/**
 * The layout caches this and rebuilds it when titleRef or horizontalBarrier changes; any new
 * captured value needs a matching key there.
 */
internal class SelfEmployedBannerSecondTextConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val horizontalBarrier: ConstraintLayoutBaseScope.c_2,
) : l_2<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        // Placed against titleRef rather than constrainAs.e(), unlike the first text.
        q_2.a_2.a(constrainAs.g(), titleRef.a(), h_2.m(16), 0.0f, 4, null)
        w_2.a_2.a(constrainAs.f(), titleRef.d(), 0.0f, 0.0f, 6, null)
        w_2.a_2.a(constrainAs.c(), horizontalBarrier, 0.0f, 0.0f, 6, null)
        constrainAs.n(Dimension.a.a())
    }
}
