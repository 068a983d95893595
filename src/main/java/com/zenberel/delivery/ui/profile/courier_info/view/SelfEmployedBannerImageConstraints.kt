package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.w_2

import ck.l_2

import q0.h_2

/**
 * The layout caches this and rebuilds it only when title changes; titleRef is its only outside
 * reference.
 */
internal class SelfEmployedBannerImageConstraints(
    private val titleRef: ConstrainedLayoutReference,
) : l_2<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        q_2.a_2.a(constrainAs.g(), titleRef.a(), h_2.m(6), 0.0f, 4, null)
        w_2.a_2.a(constrainAs.c(), constrainAs.e().b(), h_2.m(24), 0.0f, 4, null)
    }
}
