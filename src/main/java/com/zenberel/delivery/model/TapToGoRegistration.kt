package com.zenberel.delivery.model

import android.app.Activity
import android.content.Intent
import ru.mibetec.base.utils.Identifiable
import ru.mibetec.model.order.local.TapToGoSpec

/**
 * The Tap2Go SoftPOS app that takes card payments by NFC. [id] is its package; a courier is
 * registered in it with the login, key and access code of the order's TapToGo spec, and the app
 * reports the outcome with its "com.tap2go.softpos.registration.NOTIFICATION" broadcast.
 */
object TapToGoRegistration : Identifiable {
    override val id: String = "com.tap2go.softpos"

    fun startRegistration(activity: Activity, spec: TapToGoSpec, requestCode: Int) {
        val intent = Intent("com.tap2go.softpos.registration")
            .setPackage(id)
            .putExtra("Login", spec.login)
            .putExtra("SecretKey", spec.key)
        spec.code?.let { intent.putExtra("AccessCode", it) }
        activity.startActivityForResult(intent, requestCode)
    }
}
