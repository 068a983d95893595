/*
 * Builds the documents presenter for SelfEmployedDocumentsFragment and passes its four
 * dependencies by name. The repository parameter named provider becomes the presenter's
 * selfEmployedProvider. Each call returns a new presenter.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import selfemployed.SelfEmployedRepository

class SelfEmployedDocumentsPresenterFactory : PresenterFactory<SelfEmployedDocumentsFragment>() {

    fun createPresenter(
        courierProvider: CourierProvider,
        profileSettingsProvider: ProfileSettingsProvider,
        provider: SelfEmployedRepository,
        strings: Strings
    ) = SelfEmployedDocumentsPresenter(
        courierProvider = courierProvider,
        profileSettingsProvider = profileSettingsProvider,
        selfEmployedProvider = provider,
        strings = strings
    )
}
