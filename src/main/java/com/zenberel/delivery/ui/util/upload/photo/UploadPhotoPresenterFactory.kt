/*
 * Creates UploadPhotoPresenter with the PhotoRequisite taken from the fragment's arguments, so the
 * fragment must have been built with newInstance first.
 */
package com.zenberel.delivery.ui.util.upload.photo

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import presentation.PresenterFactory2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class UploadPhotoPresenterFactory : PresenterFactory2<UploadPhotoFragment>() {

    fun createPresenter(
        courierProvider: CourierProvider,
        fragment: UploadPhotoFragment,
        profileSettingsProvider: ProfileSettingsProvider,
        strings: Strings,
    ) = UploadPhotoPresenter(
        profileSettingsProvider,
        strings,
        fragment.requisite,
        courierProvider
    )
}
