package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.w_2

import ck.l_2

import q0.h_2

/**
 * The layout caches this and rebuilds it only when horizontalBarrier changes, so it must read
 * nothing else captured from outside.
 */
internal class SelfEmployedBannerFirstTextConstraints(
    private val horizontalBarrier: ConstraintLayoutBaseScope.c_2,
) : l_2<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        q_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0.0f, 0.0f, 6, null)
        // h_2.m(20) is the only non-zero value passed among these calls.
        w_2.a_2.a(constrainAs.f(), constrainAs.e().d(), h_2.m(20), 0.0f, 4, null)
        w_2.a_2.a(constrainAs.c(), horizontalBarrier, 0.0f, 0.0f, 6, null)
        constrainAs.n(Dimension.a.a())
    }
}
