/*
 * Adapts a no-argument callback to a Boolean listener, calling it on every change and ignoring the
 * value.
 */
package com.zenberel.delivery.ui.main.view

private class WorkingStateChangeListener(
    private val onClicked: () -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        onClicked()
    }
}
