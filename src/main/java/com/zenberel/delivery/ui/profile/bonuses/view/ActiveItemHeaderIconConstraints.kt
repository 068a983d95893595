package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.d_2
import kotlin.jvm.internal.Lambda
import q0.h_2

/**
 * Margins are fixed at 2f and 8f. iconRef must come from the same layout as the element being
 * constrained.
 */
internal class ActiveItemHeaderIconConstraints(private val iconRef: d_2) :
    Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The 2f gap here and the 12f gap in the title lambda set the spacing between the header
        // elements.
        constrainAs.g().linkTo(iconRef.e(), h_2(2f))
        constrainAs.f().linkTo(iconRef.b(), h_2(8f))
    }
}
