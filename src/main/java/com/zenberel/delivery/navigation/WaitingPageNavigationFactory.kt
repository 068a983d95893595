/*
 * Gives the waiting page flow its root by returning a new WaitingPageRootFragmentFactory each time
 * the flow asks for a screen.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.waiting_page.flow.ScreenFactory as WaitingPageFlowScreenFactory
import com.zenberel.delivery.ui.waiting_page.root.WaitingPageRootFragmentFactory

class WaitingPageNavigationFactory : WaitingPageFlowScreenFactory {
    override fun createScreen() = WaitingPageRootFragmentFactory()
}
