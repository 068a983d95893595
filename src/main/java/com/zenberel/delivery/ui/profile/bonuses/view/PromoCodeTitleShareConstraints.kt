/*
 * Places an element under the title, from the title's start edge to the share button's start edge,
 * so the text cannot run under the button.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Constraint block tying one element to both titleRef and shareButtonRef, with offsets of 12 and
 * 16 dp.
 */
internal class PromoCodeTitleShareConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val shareButtonRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit>
{
    override fun invoke(constrainAs: ConstrainScope)
    {
        constrainAs.top.linkTo(
            titleRef.bottom,
            12.dp,
        )
        constrainAs.start.linkTo(
            titleRef.start,
        )
        constrainAs.end.linkTo(
            shareButtonRef.start,
            16.dp,
        )
        // Without fillToConstraints, the width would wrap the content and the element would be
        // centered between the start and end links instead of spanning them.
        constrainAs.width = Dimension.fillToConstraints
    }
}
