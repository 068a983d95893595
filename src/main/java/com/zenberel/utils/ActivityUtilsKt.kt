/*
 * Activity helpers: a delegate that binds a String property to an intent extra, and a call
 * launcher that logs an analytics event, asks for the call permission and starts a direct call
 * once it is granted. A denial shows a dialog only when the permission is permanently denied.
 */
package com.zenberel.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.talledor.base.permissions.PermissionListener
import com.talledor.base.permissions.PermissionManager
import com.talledor.base.permissions.PermissionsReport
import com.talledor.base.permissions.RationaleCallback
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import my.delivery.R
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.openAppSettings
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PermissionsRequestStarted

/**
 * Reading throws IllegalStateException when the extra is absent. Writing puts the value into the
 * activity's current intent, so later reads in the same activity return it.
 */
fun intentStringExtra(name: String): ReadWriteProperty<Activity, String> {
    return object : ReadWriteProperty<Activity, String> {
        override fun getValue(thisRef: Activity, property: KProperty<*>): String
            = thisRef.intent.getStringExtra(name)
            ?: throw IllegalStateException("extra '$name' should not be null")

        override fun setValue(thisRef: Activity, property: KProperty<*>, value: String) {
            thisRef.intent.putExtra(name, value)
        }
    }
}

fun Activity.startCallIntent(number: PhoneNumber) {
    // The event is logged before the request, so it is recorded whatever the outcome.
    Analytics.logEvent(PermissionsRequestStarted(Manifest.permission.CALL_PHONE))

    PermissionManager.requestPermission(this, Manifest.permission.CALL_PHONE,
        object : PermissionListener {
            override fun onShowRationale(token: RationaleCallback) {
                // The rationale step is passed over by continuing the request at once, with
                // nothing shown to the user.
                token.proceed()
            }

            override fun onDenied(report: PermissionsReport) {
                // Ordinary denials end silently. Only a permanent denial offers a button that
                // opens the app settings, where the permission can be turned on.
                if (report.hasPermanentlyDenied) {
                    this@startCallIntent.showAlertDialogWithCallbacksAndDefaults(
                        title = getString(R.string.permissions_calls_rationale_title),
                        message = getString(R.string.permissions_calls_rationale),
                        positiveOption = AlertOption(getString(R.string.give_permission),
                            style = AlertOption.OptionStyle.PrimaryButtonStyle,
                            onClick = { this@startCallIntent.openAppSettings() }),
                        negativeOption = AlertOption(getString(R.string.cancel),
                            style = AlertOption.OptionStyle.SecondaryButtonStyle)
                    )
                }
            }

            override fun onGranted() {
                // A "+" is always prefixed, so raw is expected without one; for example, raw
                // 15551234567 gives tel:+15551234567.
                val uri = Uri.parse("tel:+${number.raw}")
                val intent = Intent(Intent.ACTION_CALL, uri)
                this@startCallIntent.startActivity(intent)
            }
        }
    )
}
