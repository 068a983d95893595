/*
 * Calls the presenter makes to switch the shown state, toggle progress and leave.
 */
package com.zenberel.delivery.ui.waiting_page.root

import com.zenberel.delivery.model.waiting_page.local.WaitingPageState

interface WaitingPageRootView {
    fun displayState(state: WaitingPageState)

    fun setProgressVisible(visible: Boolean)

    fun navigateToMain()
}
