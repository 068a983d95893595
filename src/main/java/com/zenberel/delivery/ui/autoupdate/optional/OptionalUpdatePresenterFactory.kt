/*
 * Creates an OptionalUpdatePresenter for the dialog fragment and passes it only the auto-update
 * provider.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import com.zenberel.delivery.model.autoupdate.AutoUpdateContract
import presentation.PresenterFactory as DialogPresenterFactory

class OptionalUpdatePresenterFactory : DialogPresenterFactory<OptionalUpdateDialogFragment>() {
    fun create(autoUpdateProvider: AutoUpdateContract): OptionalUpdatePresenter {
        return OptionalUpdatePresenter(
            autoUpdateProvider
        )
    }
}
