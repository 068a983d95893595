/*
 * Places the stats row 16dp after the photo's end. Only the start is set here; the vertical
 * position comes from the packed chain, and the width wraps its content.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PersonalInfoRatingConstrainBlock(
    private val photo: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(
            photo.end,
            margin = 16.dp
        )
    }
}
