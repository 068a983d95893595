/*
 * Builds GoodsAndServicesTaxPresenter for the agreement fragment from its three dependencies.
 * createPresenter takes router before profileSettingsProvider while the constructor expects the
 * reverse, so the arguments are reordered in the call.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import navigation.Router
import presentation.PresenterFactory

class GoodsAndServicesTaxPresenterFactory :
    PresenterFactory<GoodsAndServicesTaxAgreementFragment>() {

    @Suppress("unused")
    fun createPresenter(
        manager: AuthorizationProvider,
        router: Router,
        profileSettingsProvider: ProfileSettingsProvider
    ) = GoodsAndServicesTaxPresenter(
        manager,
        profileSettingsProvider,
        router
    )
}
