/*
 * Aligns the element to the parent's start and stacks it directly under pointsTitleRef's bottom.
 * There are no margins, and no width is set here.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference


internal class TotalEarningPointsTitleConstraints(
    private val pointsTitleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(pointsTitleRef.bottom)
    }
}
