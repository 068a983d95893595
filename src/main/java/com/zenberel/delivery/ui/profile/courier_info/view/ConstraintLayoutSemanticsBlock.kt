/*
 * Semantics block for a ConstraintLayout that sets the given measurer as the layout's
 * designInfoProvider, so tooling that reads semantics can query it.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ConstraintLayoutSemanticsBlock(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
