/*
 * Semantics block that passes the receiver and the captured measurer to v_2.a on each invocation.
 * It holds no other state.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.v_2

import ck.l_2

class SelfEmployedBannerSemantics(
    private val measurer: Measurer,
) : l_2<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        v_2.a(semantics, measurer)
    }
}
