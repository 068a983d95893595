/*
 * Saves the courier's tax agreement choice as a profile field and reports the outcome to the view.
 * acceptGst and rejectGst disable both buttons, then submit the matching status; the save result
 * re-enables them and either exits through the router or asks the view to show an error.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import navigation.Router
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus
import requisites.GstRequisites

class GoodsAndServicesTaxPresenter internal constructor(
    private val manager: AuthorizationProvider,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val router: Router
) : BaseMoxyPresenter<GoodsAndServicesTaxView>() {

    private fun submitGstComplianceStatus(status: GstComplianceAcknowledgementStatus) {
        val profileField = ProfileField(GstRequisites.gstComplianceAcknowledgement.key, status.serverCode)
        profileSettingsProvider.saveField(profileField)
            .observeOnUi()
            .subscribe({
                // Buttons are re-enabled in both branches, so a finished save, successful or not,
                // leaves them usable.
                viewState.setAcceptEnabled(true)
                viewState.setRejectEnabled(true)
                router.exit()
            }, {
                viewState.setAcceptEnabled(true)
                viewState.setRejectEnabled(true)
                viewState.showError()
            })
            .disposeBeforeDestroy()
    }

    fun acceptGst() {
        // Disabling both first blocks a second submission while the save is in flight.
        viewState.setAcceptEnabled(false)
        viewState.setRejectEnabled(false)
        submitGstComplianceStatus(GstComplianceAcknowledgementStatus.ACCEPTED)
    }

    fun rejectGst() {
        viewState.setAcceptEnabled(false)
        viewState.setRejectEnabled(false)
        submitGstComplianceStatus(GstComplianceAcknowledgementStatus.REJECTED)
    }
}
