package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.w_2

import ck.l_2

/**
 * Captures nothing, so one shared instance serves every use; it reads only constrainAs.
 */
internal object TotalEarningStartConstraints : l_2<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        q_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0.0f, 0.0f, 6, null)
        w_2.a_2.a(constrainAs.c(), constrainAs.e().b(), 0.0f, 0.0f, 6, null)
    }
}
