/*
 * Constrains an element across the parent's width and vertically in the space between the given
 * icon's bottom and the parent's bottom.
 */
package com.zenberel.delivery.ui.main.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TabIconConstrain(
    private val iconRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // Linking both start and end centers the element horizontally, keeping a 2dp inset from
        // each parent edge.
        constrainAs.linkTo(
            constrainAs.parent.start,
            constrainAs.parent.end,
            startMargin = 2.dp,
            endMargin = 2.dp,
        )
        // A bias of 0 keeps the element right below the icon
        constrainAs.linkTo(
            iconRef.bottom,
            constrainAs.parent.bottom,
            topMargin = 2.dp,
            bottomMargin = 2.dp,
            bias = 0f,
        )
    }
}
