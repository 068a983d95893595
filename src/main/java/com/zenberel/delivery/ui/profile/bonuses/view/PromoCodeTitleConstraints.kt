package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import q0.h_2

/**
 * Constraint block using titleRef plus references taken from the scope itself, with one offset of
 * 12.
 */
internal class PromoCodeTitleConstraints(
    private val titleRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit>
{
    override fun invoke(constrainAs: ConstrainScope)
    {
        constrainAs.c().a(constrainAs.e().b())
        constrainAs.g().a(titleRef.a(), h_2.m(12))
    }
}
