package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.w_2

import ck.l_2

/**
 * Depends only on arrowIconRef; an instance kept across passes must be rebuilt when that reference
 * changes.
 */
internal class TotalEarningArrowConstraints(
    private val arrowIconRef: ConstrainedLayoutReference,
) : l_2<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        q_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0.0f, 0.0f, 6, null)
        w_2.a_2.a(constrainAs.f(), constrainAs.e().d(), 0.0f, 0.0f, 6, null)
        w_2.a_2.a(constrainAs.c(), arrowIconRef.d(), 0.0f, 0.0f, 6, null)
        constrainAs.n(Dimension.a.a())
    }
}
