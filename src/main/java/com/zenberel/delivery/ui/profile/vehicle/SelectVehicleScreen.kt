/*
 * Cicerone activity screen whose createIntent returns a plain intent for SelectVehicleActivity,
 * carrying no extras.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

class SelectVehicleScreen : ActivityScreen {

    override fun createIntent(context: Context): Intent {
        return Intent(context, SelectVehicleActivity::class.java)
    }
}
