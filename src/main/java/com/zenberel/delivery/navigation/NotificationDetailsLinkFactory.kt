/*
 * Lets notification details open links by passing every URL to the injected ProfileDependencies,
 * so the rules for resolving links live only in createLinkScreen.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.notification_details.viewmodel.ScreenFactory as NotificationDetailsScreenFactory
import links.ProfileDependencies

class NotificationDetailsLinkFactory(
    private val linkScreenFactory: ProfileDependencies
) : NotificationDetailsScreenFactory {
    override fun createScreen(url: String) = linkScreenFactory.createLinkScreen(url)
}
