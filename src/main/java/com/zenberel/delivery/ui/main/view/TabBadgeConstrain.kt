/*
 * A constraint block that pins an element's top and end to the top and end of the given icon,
 * placing it on the icon's top-end corner.
 */
package com.zenberel.delivery.ui.main.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TabBadgeConstrain(
    private val iconRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(iconRef.top)
        constrainAs.end.linkTo(iconRef.end)
    }
}
