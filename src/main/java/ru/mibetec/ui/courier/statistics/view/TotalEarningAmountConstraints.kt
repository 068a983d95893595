package ru.mibetec.ui.courier.statistics.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.w_2

/**
 * Constraints linked to the parent and to [earningsAmountRef].
 */
class TotalEarningAmountConstraints(private val earningsAmountRef: d_2) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            w_2.a_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
            // Only this second link depends on earningsAmountRef, and the first link matches the
            // other TotalEarning constraints.
            q_2.a_2.a(g(), earningsAmountRef.a(), 0.0f, 0.0f, 6, null)
        }
    }
}
