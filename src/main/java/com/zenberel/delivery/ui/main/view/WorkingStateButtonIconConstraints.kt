/*
 * Attaches an icon to its parent: it is centred vertically with 2 dp margins, and its horizontal
 * position is tied to iconRef.
 */
package com.zenberel.delivery.ui.main.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WorkingStateButtonIconConstraints(
    private val iconRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(parent.top, parent.bottom, topMargin = 2.dp, bottomMargin = 2.dp)

            // Chains between iconRef's start and the parent's start with 2 dp margins. Bias 0
            // pulls it fully toward iconRef's start.
            linkTo(iconRef.start, parent.start, startMargin = 2.dp, endMargin = 2.dp, bias = 0f)
        }
    }
}
