/*
 * Pins the avatar to the parent's start at a fixed 72dp by 72dp size.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object PersonalInfoPhotoConstrainBlock : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // Linking both top and bottom centres the photo vertically when the parent is taller than
        // 72dp.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.value(72.dp)
        constrainAs.height = Dimension.value(72.dp)
    }
}
