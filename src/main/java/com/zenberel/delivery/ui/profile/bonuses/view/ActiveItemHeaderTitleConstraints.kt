package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.unit.dp

/**
 * The 12f gap off iconRef is the same value used by MyPromoCodeTitleConstraints and
 * MyPromoCodeBoxTextConstraints.
 */
internal class ActiveItemHeaderTitleConstraints(private val iconRef: ConstrainedLayoutReference, private val titleRef: ConstrainedLayoutReference) :
    Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(iconRef.bottom, 12.dp)
        constrainAs.start.linkTo(titleRef.start)
        // The end link goes to the parent end, so the title stretches up to that edge.
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}
