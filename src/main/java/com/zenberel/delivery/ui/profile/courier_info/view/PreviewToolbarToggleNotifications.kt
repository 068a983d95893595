/*
 * Preview click handler that flips the shared hasUnreadNotifications flag on every call, from true
 * to false and back.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.runtime.MutableState


internal class PreviewToolbarToggleNotifications(
    private val hasUnreadNotifications: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        hasUnreadNotifications.value = !hasUnreadNotifications.value
    }
}
