/*
 * Gives the selfie flow its help destination: a HelpScreen with the PROFILE source and no
 * HelpType.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.help.HelpScreen
import com.zenberel.delivery.ui.profile.selfie.store.SelfieRouterProvider
import ru.mibetec.model.analytics.events.HelpEvents

class SelfieHelpFactory: SelfieRouterProvider {
    override fun getRouter(): HelpScreen {
        return HelpScreen(
            HelpEvents.Source.PROFILE
        )
    }
}
