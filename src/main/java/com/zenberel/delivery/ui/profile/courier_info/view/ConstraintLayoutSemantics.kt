/*
 * A function object that, when invoked with a semantics receiver, passes it along with the held
 * measurer to v_2.a.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.semantics.p_2
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.v_2

class ConstraintLayoutSemantics(private val measurer: Measurer) : (p_2) -> Unit {
    override fun invoke(semantics: p_2) {
        v_2.a(semantics, measurer)
    }
}
