/*
 * Builds the screens that the bonuses feature leads to: a system share sheet for a text message,
 * and links opened through the injected profile dependencies.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.Creator
import android.content.Context
import android.content.Intent
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusScreenFactory
import links.ProfileDependencies

class BonusesScreenFactory(private val linkScreenFactory: ProfileDependencies) : BonusScreenFactory {
    override fun createShareScreen(messageToShare: String): Screen {
        // The creator builds an ACTION_SEND intent with the message as plain text. createChooser,
        // with a null title, wraps it so the user picks the target app.
        return ActivityScreen(null, null, Creator<Context, Intent> {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, messageToShare)
                type = "text/plain"
            }
            Intent.createChooser(sendIntent, null)
        })
    }

    override fun createUrlScreen(url: String): Screen {
        return linkScreenFactory.createLinkScreen(url)
    }
}
