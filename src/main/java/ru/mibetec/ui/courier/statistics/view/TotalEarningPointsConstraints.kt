/*
 * Places a ConstraintLayout element flush with the parent's start edge and directly below the
 * element referenced by pointsTitleRef.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints linked to the parent and to [pointsTitleRef].
 */
class TotalEarningPointsConstraints(private val pointsTitleRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            // Linking to the bottom stacks this element under the referenced one.
            top.linkTo(pointsTitleRef.bottom)
        }
    }
}
