package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.runtime.MutableState

import ck.a_2

/**
 * Each call flips the flag, so two clicks restore the starting value.
 */
internal class PreviewToolbarToggleNotifications(
    private val hasUnreadNotifications: MutableState<Boolean>,
) : a_2<Unit> {
    override fun invoke() {
        hasUnreadNotifications.value = !hasUnreadNotifications.value
    }
}
