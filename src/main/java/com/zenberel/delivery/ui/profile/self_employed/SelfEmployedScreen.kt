/*
 * Cicerone activity screen that opens SelfEmployedActivity through the same intent factory its
 * start helper uses.
 */
package com.zenberel.delivery.ui.profile.self_employed

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

class SelfEmployedScreen : ActivityScreen {

    override fun createIntent(context: Context): Intent {
        return SelfEmployedActivity.createIntent(context)
    }
}
