/*
 * Describes one section of the profile settings: its id, title and screen title resources, icon,
 * ordered blocks and background colour. It also holds a predicate that decides from the courier,
 * the configs and the languages whether the section is shown.
 */
package com.zenberel.delivery.model.profile_settings.structure

import my.delivery.R
import ru.mibetec.base.model.country.Language
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.local.models.Courier

class ProfileSettingsSection(
    val sectionId: Int,
    val sectionResId: Int,
    val screenResId: Int = sectionResId,
    val icon: Int,
    val blocks: List<ProfileSettingsBlock>,
    val visibilityCallback: (VisibilityCallbackData) -> Boolean = { true },
    saveButtonVisible: Boolean = false,
    fullScreen: Boolean = false,
    val bgColorRes: Int = R.color.background_front
) {
    val isSaveButtonVisible: Boolean = saveButtonVisible
    val isFullScreen: Boolean = fullScreen

    // Input to visibilityCallback; courierWithRelations may be null, so callbacks must cope with
    // there being no courier.
    data class VisibilityCallbackData(
        val courierWithRelations: Courier?,
        val serverConfig: AppServerConfig,
        val clientConfig: LocalAppConfig,
        val availableLanguages: List<Language>
    )
}
