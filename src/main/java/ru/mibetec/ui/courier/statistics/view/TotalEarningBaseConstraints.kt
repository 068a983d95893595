package ru.mibetec.ui.courier.statistics.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.w_2

/**
 * Constraints of a base element, linked only to the parent.
 */
object TotalEarningBaseConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            w_2.a_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
            // Unlike the other TotalEarning constraints, this second link targets e() rather than
            // a passed reference.
            q_2.a_2.a(g(), e().e(), 0.0f, 0.0f, 6, null)
        }
    }
}
