/*
 * Places a ConstraintLayout element flush with the parent's start edge and directly below the
 * element referenced by earningsTitleRef.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints linked to the parent and to [earningsTitleRef].
 */
class TotalEarningTitleConstraints(private val earningsTitleRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            // Linking to the bottom stacks this element under the referenced one.
            top.linkTo(earningsTitleRef.bottom)
        }
    }
}
