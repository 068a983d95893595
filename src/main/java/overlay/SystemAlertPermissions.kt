package overlay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import my.delivery.R

/**
 * Asks for the draw-over-other-apps permission: a dialog explains it and opens the system
 * setting for this app. onClosed runs when the dialog goes away, whichever option was chosen.
 */
object SystemAlertPermissions {

    fun request(activity: Activity, onClosed: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            onClosed()
            return
        }
        AlertDialog.Builder(activity)
            .setMessage(R.string.notification_settings_display_over_other_apps_description)
            .setPositiveButton(R.string.notification_settings_display_over_other_apps_link) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { onClosed() }
            .show()
    }
}
