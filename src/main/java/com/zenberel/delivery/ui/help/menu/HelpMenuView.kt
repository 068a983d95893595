/*
 * The HelpMenuView interface lists the operations the presenter calls on the help menu screen:
 * navigation targets, loading and error display, and replacing the list of menu items.
 */
package com.zenberel.delivery.ui.help.menu

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

interface HelpMenuView {
    fun openAbout()

    fun setTitle(title: String)

    fun confirmLogout()

    fun onLoggedOut()

    fun showLoading()

    fun hideLoading()

    fun showError(errorText: String)

    fun showMenuItems(helpMenuItems: List<ViewTypedAdapter>)

    fun openWebPage(title: String, location: String)

    fun openPdf(location: String)

    fun openReports()

    fun openLanguageSettings()

    fun openDevMenu()

    fun showRefreshError(errorText: String)

    fun showNotificationSettings()

    fun clearMenu()
}
