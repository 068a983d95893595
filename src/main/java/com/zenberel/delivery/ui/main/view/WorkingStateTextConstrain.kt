/*
 * Centers an element horizontally by linking both sides to the parent, and places its top 14dp
 * below the parent's top.
 */
package com.zenberel.delivery.ui.main.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object WorkingStateTextConstrain : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top, 14.dp)
    }
}
