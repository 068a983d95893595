/*
 * Wraps the help center as a router screen, so navigation can open it by source and help type.
 */
package com.zenberel.delivery.ui.help

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.help.local.HelpType
import ru.mibetec.model.analytics.events.HelpEvents

/** Router screen of the help center ([HelpActivity]) opened from [source]. */
class HelpScreen(
    private val source: HelpEvents.Source,
    private val type: HelpType = HelpType.DEFAULT
) : ActivityScreen {
    /**
     * Builds the intent through HelpActivity.newIntent, sharing its extras.
     */
    override fun createIntent(context: Context): Intent = HelpActivity.newIntent(context, source, type)
}
