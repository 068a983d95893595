/*
 * Pairs a settings section with the text shown beside it, which is null for sections the presenter
 * gives no value, under one view type.
 */
package com.zenberel.delivery.ui.profile.settings

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class ProfileSectionItem(
    val section: ProfileSettingsSection,
    val value: String?,
) : ViewTypedAdapter() {
    override fun getViewType(): Int {
        return R.id.profile_section
    }
}
