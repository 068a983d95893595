/*
 * Places the banner title at the parent's top, 20.dp in from the parent's start, with its end
 * linked to horizontalBarrier.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension


import androidx.compose.ui.unit.dp

internal class SelfEmployedBannerFirstTextConstraints(
    private val horizontalBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        // 20.dp is the only non-zero value passed among these calls.
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
        constrainAs.end.linkTo(horizontalBarrier)
        // With fillToConstraints, the width is the span from 20.dp past the parent start to the
        // barrier, not the text's own measured width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
