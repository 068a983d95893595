/*
 * Builds the presenter from the fragment's URL argument plus the given strings and settings
 * provider. publicOfferUrl reads the fragment's arguments, so they must be set before create is
 * called.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings

class AcceptPublicOfferPresenterFactory : PresenterFactory<AcceptPublicOfferFragment>() {

    fun create(
        fragment: AcceptPublicOfferFragment,
        strings: Strings,
        profileSettingsProvider: ProfileSettingsProvider
    ): AcceptPublicOfferPresenter {
        return AcceptPublicOfferPresenter(
            profileSettingsProvider = profileSettingsProvider,
            publicOfferUrl = fragment.publicOfferUrl,
            strings = strings
        )
    }
}
