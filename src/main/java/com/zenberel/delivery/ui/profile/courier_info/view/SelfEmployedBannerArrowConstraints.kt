/*
 * Pins the banner arrow to the parent's top, with its end 8.dp inside the parent's end. It
 * captures no reference, so one shared object serves every layout pass.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope


import androidx.compose.ui.unit.dp

internal object SelfEmployedBannerArrowConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end, 8.dp)
    }
}
