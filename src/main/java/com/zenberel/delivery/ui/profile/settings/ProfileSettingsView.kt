/*
 * Contract the presenter calls to show rows and dialogs and to open section screens. The presenter
 * passes in all logout dialog text already resolved to strings.
 */
package com.zenberel.delivery.ui.profile.settings

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

interface ProfileSettingsView {
    fun showLogoutDialog(title: String, message: String, confirmButton: String, cancelButton: String)
    fun onLoggedOut()
    fun openSectionScreen(section: ProfileSettingsSection)
    fun showGoodsAndServicesTax()
    fun showLanguageSelector()
    fun showItems(items: List<ViewTypedAdapter>)
}
