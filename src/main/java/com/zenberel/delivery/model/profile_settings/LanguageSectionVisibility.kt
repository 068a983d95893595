/*
 * Decides whether the language section of profile settings is shown: it needs more than one
 * available language, and client config must not disable language selection.
 */
package com.zenberel.delivery.model.profile_settings

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection

internal object LanguageSectionVisibility :
    (ProfileSettingsSection.VisibilityCallbackData) -> Boolean {
    override fun invoke(data: ProfileSettingsSection.VisibilityCallbackData): Boolean {
        with(data) {
            // With a single language, size is 1, so the section stays hidden even when client
            // config allows selection.
            val isLanguageSelectionAvailable =
                availableLanguages.size > 1 && !clientConfig.isLanguageSelectionDisabled

            return isLanguageSelectionAvailable
        }
    }
}
