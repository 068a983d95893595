package ru.mibetec.ui.courier.statistics.view

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints of a base element, linked only to the parent.
 */
object TotalEarningBaseConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            // Unlike the other TotalEarning constraints, this second link targets the parent rather than
            // a passed reference.
            top.linkTo(parent.top)
        }
    }
}
