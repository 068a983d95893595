/*
 * Builds a MigrationPopupPresenter from the injected dependencies plus the popup taken from the
 * fragment being shown.
 */
package com.zenberel.delivery.ui.migration

import app.chat.ChatClient
import migration.MigrationPopupProvider
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import navigation.Router
import ru.mibetec.model.appconfig.AppConfigSource
import presentation.PresenterFactory

class MigrationPopupPresenterFactory : PresenterFactory<MigrationPopupFragment>() {

    fun createPresenter(
        fragment: MigrationPopupFragment,
        migrationPopupProvider: MigrationPopupProvider,
        country: Country,
        appConfigProvider: AppConfigSource,
        chat: ChatClient,
        strings: Strings,
        router: Router?,
    ): MigrationPopupPresenter {

        // Reading migrationPopup triggers the fragment's lazy argument lookup, so the fragment's
        // arguments must already hold the popup or this throws.
        val migrationPopup = fragment.migrationPopup
        // The router is passed through unchanged and may be null, in which case the presenter's
        // exit actions do nothing.
        val screenRouter = router

        return MigrationPopupPresenter(
            migrationPopup,
            migrationPopupProvider,
            country,
            appConfigProvider,
            chat,
            strings,
            screenRouter,
        )
    }
}
