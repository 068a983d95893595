package com.zenberel.delivery.ui.profile.self_employed

import android.content.Context
import android.content.Intent
import k5.a_2

/**
 * Builds an intent with no extras; the start screen depends only on the courier status.
 */
class SelfEmployedScreen : a_2 {

    override fun c(context: Context): Intent {
        return SelfEmployedActivity.createIntent(context)
    }
}
