/*
 * Constraint block for the name: its start sits 16dp after the photo's end and its end at the
 * parent's end.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PersonalInfoNameConstrainBlock(
    private val photo: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(
            photo.end,
            margin = 16.dp
        )
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The width fills the span between the two anchors, so long names stay within it instead
        // of growing past the parent's end.
        constrainAs.width = Dimension.fillToConstraints
    }
}
