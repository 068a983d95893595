/*
 * Places a ConstraintLayout element flush with the parent's start edge and directly below the
 * element referenced by earningsAmountRef.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints linked to the parent and to [earningsAmountRef].
 */
class TotalEarningAmountConstraints(private val earningsAmountRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            // Linking to the bottom stacks this element under the referenced one.
            top.linkTo(earningsAmountRef.bottom)
        }
    }
}
