/*
 * Links the element to the parent's top and start and its end to arrowIconRef's start. With
 * fillToConstraints, its width is whatever space lies before the arrow icon.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension


internal class TotalEarningArrowConstraints(
    private val arrowIconRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(arrowIconRef.start)
        constrainAs.width = Dimension.fillToConstraints
    }
}
