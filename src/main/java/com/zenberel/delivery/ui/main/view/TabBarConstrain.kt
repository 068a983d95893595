package com.zenberel.delivery.ui.main.view

import androidx.constraintlayout.compose.VerticalChainScope

// Pins the vertical chain to the top and bottom of the parent
private object TabBarConstrain : (VerticalChainScope) -> Unit {

    /**
     * With both ends linked to the parent, the chain spreads over the full parent height.
     */
    override fun invoke(constrain: VerticalChainScope) {
        constrain.top.linkTo(constrain.parent.top)
        constrain.bottom.linkTo(constrain.parent.bottom)
    }
}
