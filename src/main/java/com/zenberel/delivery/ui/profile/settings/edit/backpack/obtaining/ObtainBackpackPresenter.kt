/*
 * Turns the current courier's backpack photos into the screen's title and return button state. The
 * notice is formatted and shown once, on attach. The title and button are recomputed on every
 * courier emission and once right away.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining

import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.Photo

class ObtainBackpackPresenter(
    private val courierProvider: CourierProvider,
    private val publicOfferUrl: String,
    private val strings: Strings
) : BasePresenter<ObtainBackpackView>() {

    private fun updateView(view: ObtainBackpackView) {
        val courier: Courier? = courierProvider.courier
        val received: Boolean = courier?.getPhotoUrl(Photo.Type.BACKPACK_RECEIVED_PHOTO) != null
        val returned: Boolean = courier?.getPhotoUrl(Photo.Type.BACKPACK_RETURNED_PHOTO) != null
        // Example: with a receipt photo and no return photo, the button shows the "available"
        // text, enabled. With both photos it stays visible but is disabled, with the "finished"
        // text. With a null courier or no receipt it is hidden.
        val enabledReturnButton: Boolean = received && !returned
        val buttonTextResId = if (enabledReturnButton)
            R.string.profile_settings_backpack_obtaining_return_backpack_btn_available
        else
            R.string.profile_settings_backpack_obtaining_return_backpack_btn_finished
        view.setReturnButtonState(strings.getString(buttonTextResId), received, enabledReturnButton)
        // The title switches once a receipt photo exists.
        val titleResId = if (received)
            R.string.profile_section_backpack
        else
            R.string.profile_settings_backpack_title
        view.setTitle(strings.getString(titleResId))
    }

    private fun refresh() {
        // Does nothing when no view is attached.
        view?.let { updateView(it) }
    }

    override fun onViewAttached(view: ObtainBackpackView) {
        val message = strings.formatPairs(
            R.string.profile_settings_backpack_obtaining_public_offer_notice,
            "url" to publicOfferUrl
        )
        view.showPublicOfferNotice(message)
        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe {
                refresh()
            }
            .disposeAfterDetach()
        // Draws the state at once, without waiting for observeCourier to emit.
        refresh()
    }
}
