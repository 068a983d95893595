/*
 * Places the banner description 16.dp below the title, on the title's start edge and ending at
 * horizontalBarrier, so both texts share one column.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension


import androidx.compose.ui.unit.dp

internal class SelfEmployedBannerSecondTextConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val horizontalBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // Placed against titleRef rather than constrainAs.parent, unlike the first text.
        constrainAs.top.linkTo(titleRef.bottom, 16.dp)
        constrainAs.start.linkTo(titleRef.start)
        constrainAs.end.linkTo(horizontalBarrier)
        // fillToConstraints makes the width the span from the title's start to the barrier, rather
        // than the text's own measured width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
