package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.w_2

import ck.l_2

import q0.h_2

/**
 * Captures nothing, so the layout passes this one instance directly with no caching.
 */
internal object SelfEmployedBannerArrowConstraints : l_2<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        q_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0.0f, 0.0f, 6, null)
        w_2.a_2.a(constrainAs.c(), constrainAs.e().b(), h_2.m(8), 0.0f, 4, null)
    }
}
