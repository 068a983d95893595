/*
 * Places the element 2 dp below the top of iconRef and 8 dp past its end. It sets no end link and
 * no width, so the element keeps its own size.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.unit.dp

internal class ActiveItemHeaderIconConstraints(private val iconRef: ConstrainedLayoutReference) :
    Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(iconRef.top, 2.dp)
        constrainAs.start.linkTo(iconRef.end, 8.dp)
    }
}
