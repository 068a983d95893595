/*
 * Places the self-employed image 6.dp below titleRef's bottom and 24.dp inside the parent's end.
 * SelfEmployedBannerLayout builds a new one only when its title key check reports a change.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference


import androidx.compose.ui.unit.dp

internal class SelfEmployedBannerImageConstraints(
    private val titleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(titleRef.bottom, 6.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 24.dp)
    }
}
