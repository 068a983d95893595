/*
 * Draws a fixed 36 by 24 dp box inside the ConstraintLayout owned by scope, bound to iconRef
 * through WorkingStateIconConstraints, with a switch centred in it. The switch shows the working
 * flag of the Idle working state and reports changes through a handler built from onClicked.
 * invoke is composable, so it must be called during composition inside that ConstraintLayout's
 * content, where constrainAs is available.
 */
package com.zenberel.delivery.ui.main.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.talledor.base.ui.compose.components.Switch
import com.talledor.base.ui.compose.components.SwitchColorScheme
import com.zenberel.delivery.ui.main.store.MainViewState
import ui.design.Design

internal class WorkingStateButtonSwitch(
    private val scope: ConstraintLayoutScope,
    private val iconRef: ConstrainedLayoutReference,
    private val state: MainViewState.WorkingState,
    private val onClicked: () -> Unit
) {

    @Composable
    operator fun invoke() {
        with(scope) {
            Box(
                modifier = Modifier
                    .size(width = 36.dp, height = 24.dp)
                    .constrainAs(iconRef, WorkingStateIconConstraints())
            ) {
                val switchModifier = Modifier.align(Alignment.Center)
                // The handler is remembered with onClicked as its key. A new
                // WorkingStateSwitchChange is created only when a different callback arrives;
                // otherwise the same instance is reused across recompositions.
                Switch(
                    Design,
                    checked = (state as MainViewState.WorkingState.Idle).isWorking,
                    onCheckedChange = remember(onClicked) { WorkingStateSwitchChange(onClicked) },
                    modifier = switchModifier,
                    colorScheme = SwitchColorScheme.POSITIVE_NEGATIVE
                )
            }
        }
    }
}
