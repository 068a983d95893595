package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.d_2
import kotlin.jvm.internal.Lambda
import q0.h_2

/**
 * The 12f gap off iconRef is the same value used by MyPromoCodeTitleConstraints and
 * MyPromoCodeBoxTextConstraints.
 */
internal class ActiveItemHeaderTitleConstraints(private val iconRef: d_2, private val titleRef: d_2) :
    Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g().linkTo(iconRef.a(), h_2(12f))
        constrainAs.f().linkTo(titleRef.d())
        // The end link goes to e(), so the title stretches up to that edge.
        constrainAs.c().linkTo(constrainAs.e().b())
        constrainAs.n(Dimension.a())
    }
}
