/*
 * Runs the public offer screen: it starts the page load once, relays the WebView's loading and
 * error events into the view state, and saves acceptance to the profile settings. A successful
 * save reports onOfferAccepted; any failure shows a generic error text.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.withDelayedProgress

class AcceptPublicOfferPresenter(
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val publicOfferUrl: String,
    private val strings: Strings
) : BaseMoxyPresenter<AcceptPublicOfferView>() {

    /**
     * Runs only on the first attach, so a recreated view gets the replayed commands and the page
     * is not requested again.
     */
    override fun onFirstViewAttach() {
        viewState.showLoading()
        viewState.loadPublicOffer(publicOfferUrl)
    }

    /**
     * Saves the backpack offer flag as true. Progress goes through withDelayedProgress, and every
     * error is mapped to the same unknown-error message.
     */
    fun onAcceptButtonPressed() {
        profileSettingsProvider.saveField(ProfileField("is_backpack_public_offer_accepted", true))
            .observeOnUi()
            .withDelayedProgress({ viewState.showProgress(true) }, { viewState.showProgress(false) })
            .subscribe(
                { viewState.onOfferAccepted() },
                { viewState.showError(strings.getString(R.string.error_unknown)) }
            )
            .disposeBeforeDetach()
    }

    /**
     * These relays exist so that WebView events become view state commands, which are stored and
     * replayed according to their strategies.
     */
    fun showLoading() {
        viewState.showLoading()
    }

    fun hideLoading() {
        viewState.hideLoading()
    }

    fun showNetworkError() {
        viewState.showNetworkError()
    }
}
