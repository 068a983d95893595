package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.w_2

import ck.l_2

import q0.h_2

/**
 * Depends only on mainTitleRef; an instance kept across passes must be rebuilt when that reference
 * changes.
 */
internal class TotalEarningMainTitleConstraints(
    private val mainTitleRef: ConstrainedLayoutReference,
) : l_2<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        w_2.a_2.a(constrainAs.f(), constrainAs.e().d(), 0.0f, 0.0f, 6, null)
        // The only call in this group with a non-zero value, h_2.m(10).
        q_2.a_2.a(constrainAs.g(), mainTitleRef.a(), h_2.m(10), 0.0f, 4, null)
    }
}
