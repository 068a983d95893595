package ru.mibetec.base.ui.snackbar

/**
 * Runs a tapped action of [snackbar] and then has [manager] hide the snackbar.
 */
class SnackbarManagerListener(
    private val snackbar: SnackbarPlus,
    private val manager: SnackbarManager,
) : SnackbarView.Listener {
    override fun onActionClicked(action: SnackbarPlus.Action) {
        action.onClick()
        manager.hideSnackbar(snackbar, SnackbarPlus.DismissEvent.ACTION)
    }
}
