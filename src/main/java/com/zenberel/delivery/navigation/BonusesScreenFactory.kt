package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusScreenFactory
import links.ProfileDependencies

class BonusesScreenFactory(private val linkScreenFactory: ProfileDependencies) : BonusScreenFactory {
    override fun createShareScreen(messageToShare: String): j5.n_2 {
        return k5.a_2.a(null, null, k5.c_2<Context, Intent> {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, messageToShare)
                // text/plain lets any app that accepts shared text appear in the chooser.
                type = "text/plain"
            }
            // A null chooser title leaves the system's default title in place.
            Intent.createChooser(sendIntent, null)
        })
    }

    override fun createUrlScreen(url: String): j5.n_2 {
        return linkScreenFactory.createLinkScreen(url)
    }
}
