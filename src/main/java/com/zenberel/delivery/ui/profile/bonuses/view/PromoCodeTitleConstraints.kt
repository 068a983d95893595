/*
 * Constraint block that pins an element to the parent's end edge, 12 dp below the title's bottom.
 * With no start link, the end link alone places it horizontally.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class PromoCodeTitleConstraints(
    private val titleRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit>
{
    override fun invoke(constrainAs: ConstrainScope)
    {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(titleRef.bottom, 12.dp)
    }
}
