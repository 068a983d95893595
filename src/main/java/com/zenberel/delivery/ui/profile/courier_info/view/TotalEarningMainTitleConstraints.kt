package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference


import androidx.compose.ui.unit.dp

/**
 * Depends only on mainTitleRef; an instance kept across passes must be rebuilt when that reference
 * changes.
 */
internal class TotalEarningMainTitleConstraints(
    private val mainTitleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // The only call in this group with a non-zero value, 10.dp.
        constrainAs.top.linkTo(mainTitleRef.bottom, 10.dp)
    }
}
