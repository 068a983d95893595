package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import q0.h_2

/**
 * Constraint block tying one element to both titleRef and shareButtonRef, with offsets of 12 and
 * 16 passed through h_2.m.
 */
internal class PromoCodeTitleShareConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val shareButtonRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit>
{
    override fun invoke(constrainAs: ConstrainScope)
    {
        constrainAs.g().a(
            titleRef.a(),
            h_2.m(12),
        )
        constrainAs.f().a(
            titleRef.d(),
        )
        constrainAs.c().a(
            shareButtonRef.d(),
            h_2.m(16),
        )
        constrainAs.n(Dimension.a.a())
    }
}
