/*
 * Anchors the vertical chain to the parent's top and bottom, which centres the chained group
 * vertically.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.constraintlayout.compose.VerticalChainScope

internal object PersonalInfoRowConstrainBlock : (VerticalChainScope) -> Unit {
    override fun invoke(constrain: VerticalChainScope) {
        constrain.top.linkTo(constrain.parent.top)
        constrain.bottom.linkTo(constrain.parent.bottom)
    }
}
