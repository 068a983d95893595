/*
 * Holds composable lambdas, each built once through composableLambdaInstance with a fixed integer
 * key and the tracked flag set to false, so every reference reuses the same instance. The lambdas
 * call showTab, showWorkingStateButton and showWorkingHint with fixed sample arguments and either
 * empty callbacks or callbacks that flip local state. Any state is created inside a lambda with
 * remember, so no two lambdas share it.
 */
package com.zenberel.delivery.ui.main.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenberel.delivery.ui.main.store.PriceSurgeState
import my.delivery.R

object ComposableSingletons {
    object MainLayoutKt {
        // Empty content
        val lambda1 = composableLambdaInstance(
            1574661683,
            false
        ) @Composable {
        }

        /**
         * The fixed 64.dp width sets the tab's size, and defaultMinSize adds a 64.dp minimum only
         * when the incoming constraints leave the minimum unset.
         */
        val lambda2 = composableLambdaInstance(
            -1867756668,
            false
        ) @Composable {
            val modifier = Modifier
                .width(width = 64.dp)
                .defaultMinSize(minWidth = 64.dp)
            showTab(
                modifier,
                R.drawable.ic_tab_profile_selected,
                R.drawable.ic_tab_profile_unselected,
                "\u043f\u0440\u043e\u0444\u0438\u043b\u044c",
                false,
                false,
                {},
            )
        }

        /**
         * Matches lambda2 in everything but the label, which is a long placeholder sentence
         * instead.
         */
        val lambda3 = composableLambdaInstance(
            -337071684,
            false
        ) @Composable {
            val modifier = Modifier
                .width(width = 64.dp)
                .defaultMinSize(minWidth = 64.dp)
            showTab(
                modifier,
                R.drawable.ic_tab_profile_selected,
                R.drawable.ic_tab_profile_unselected,
                "lorem ipsum dolore sit amen",
                false,
                false,
                {},
            )
        }

        val lambda4 = composableLambdaInstance(
            1149565810,
            false
        ) @Composable {
            // Remembering the flag keeps it across recompositions, and each click inverts it so
            // the next composition builds the Idle state with the new value.
            val isWorking = remember { mutableStateOf(false) }
            val modifier = Modifier
                .width(64.dp)
                .defaultMinSize(minWidth = 64.dp)

            // The Idle state is rebuilt on every composition from isWorking.value and is never
            // cached, so the button always reflects the current flag.
            val state = PriceSurgeState.WorkingState.Idle(
                isWorking = isWorking.value,
                workingStatusMessage = "status"
            )
            showWorkingStateButton(
                modifier = modifier,
                state = state,
                onStartWorkingButtonClick = {
                    isWorking.value = !isWorking.value
                },
            )
        }

        val lambda5 = composableLambdaInstance(
            1446285020,
            false
        ) @Composable {
            val modifier = Modifier
                .size(width = 128.dp, height = 64.dp)
            // Row gives 128.dp by 64.dp to its two children.
            Row(
                modifier = modifier
            ) {
                val isSelected1 = remember { mutableStateOf(false) }
                // weight comes from the Row scope. Both children get this same modifier, so each
                // takes an equal share: 128.dp / 2 = 64.dp wide and the full 64.dp height.
                val modifier1 = Modifier
                    .fillMaxHeight()
                    .weight(1.0f)
                showTab(
                    modifier1,
                    R.drawable.ic_tab_profile_selected,
                    R.drawable.ic_tab_profile_unselected,
                    "status",
                    false,
                    false,
                    {
                        isSelected1.value = !isSelected1.value
                    },
                )
                // This flag is separate from the one in lambda4 because remember is scoped to this
                // composition position.
                val isWorking = remember { mutableStateOf(false) }
                val state = PriceSurgeState.WorkingState.Idle(
                    isWorking = isWorking.value,
                    workingStatusMessage = "status"
                )
                showWorkingStateButton(
                    modifier = modifier1,
                    state = state,
                    onStartWorkingButtonClick = {
                        isWorking.value = !isWorking.value
                    }
                )
            }
        }

        val lambda6 = composableLambdaInstance(
            1811933959,
            false
        ) @Composable {
            // The hint has a null message, which WorkingHintViewState accepts, and a height of 4.
            // Its icon and close handlers are empty, so taps change nothing.
            showWorkingHint(
                modifier = Modifier.fillMaxWidth(),
                viewState = PriceSurgeState.WorkingHintViewState(
                    title = "Go online to start your slot!",
                    message = null,
                    icon = "status"
                ),
                height = 4,
                onIconClicked = { },
                onCloseClicked = { },
            )
        }
    }
}
