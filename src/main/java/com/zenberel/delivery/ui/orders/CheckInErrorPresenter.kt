/*
 * Implements CheckInErrorView by showing one DAlertDialog for each kind of check-in failure, each
 * built with AlertDialogBuilder from string resources. Most cases have a single OK button with no
 * listener. For the no-permission case, the positive button opens this app's system settings
 * through showAppSettings. Unknown errors are also logged before the alert is shown.
 */
package com.zenberel.delivery.ui.orders

import android.content.Context
import my.delivery.R
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.showAppSettings

class CheckInErrorPresenter(private val context: Context) : CheckInErrorView {

    override fun showLocationUnavailable() {
        val message = AlertDialogBuilder()
            .setMessage(R.string.checkin_error_location_unavailable)
            .setPositiveButton(R.string.ok, null)
            .build()
        DAlertDialog(context, message).show()
    }

    override fun showNoPermission() {
        val message = AlertDialogBuilder()
            .setMessage(R.string.checkin_error_no_permission)
            .setPositiveButton(R.string.settings, { dialogInterface, i -> showAppSettings(context) })
            .setNegativeButton(R.string.cancel, null)
            .build()
        DAlertDialog(context, message).show()
    }

    override fun showUnknownError(error: Throwable) {
        // The throwable is wrapped so the logged exception carries a fixed message, with the
        // original error as its cause.
        Logger2.logException(Exception("Unknown checkin problems", error))
        val message = AlertDialogBuilder()
            .setMessage(R.string.error_unknown)
            .setPositiveButton(R.string.ok, null)
            .build()
        DAlertDialog(context, message).show()
    }

    override fun showInvalidLocation() {
        val message = AlertDialogBuilder()
            .setMessage(R.string.checkin_error_invalid_location)
            .setPositiveButton(R.string.ok, null)
            .build()
        DAlertDialog(context, message).show()
    }
}
