package ru.mibetec.ui.courier.statistics.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.w_2

/**
 * Constraints linked to the parent and to [pointsTitleRef].
 */
class TotalEarningPointsConstraints(private val pointsTitleRef: d_2) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            w_2.a_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
            // Only this second link depends on pointsTitleRef, and the first matches the other
            // TotalEarning constraints.
            q_2.a_2.a(g(), pointsTitleRef.a(), 0.0f, 0.0f, 6, null)
        }
    }
}
