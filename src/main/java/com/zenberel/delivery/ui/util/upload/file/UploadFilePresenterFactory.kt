/*
 * Builds UploadFilePresenter for an UploadFileFragment. It takes the requisite from the fragment's
 * arguments, so the presenter and the fragment work on the same FileRequisite.
 */
package com.zenberel.delivery.ui.util.upload.file

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import presentation.PresenterFactory2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class UploadFilePresenterFactory : PresenterFactory2<UploadFileFragment>() {
    fun create(
        courierProvider: CourierProvider,
        fragment: UploadFileFragment,
        provider: ProfileSettingsProvider,
        strings: Strings
    ): UploadFilePresenter {
        return UploadFilePresenter(provider, strings, fragment.requisite, courierProvider)
    }
}
