/*
 * Drives the migration popup: on each attach it pushes the logo, the texts and the phase-specific
 * buttons to the view, takes a chat listener handle, marks the popup as shown and fires a
 * client-config refresh. Clicks come back through onPositiveClick and closePopup, which either
 * exit through the optional router or ask the view to open the app. The chat handle taken in
 * attachView is released in detachView, so the two calls must stay paired.
 */
package com.zenberel.delivery.ui.migration

import app.chat.ChatClient
import navigation.Router
import my.delivery.R
import migration.MigrationPopupProvider
import model.MigrationPopup
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

class MigrationPopupPresenter(
    private val migrationPopup: MigrationPopup,
    private val migrationPopupProvider: MigrationPopupProvider,
    private val country: Country,
    private val appConfigProvider: AppConfigSource,
    private val chat: ChatClient,
    private val strings: Strings,
    private val router: Router?,
) : BaseMoxyPresenter<MigrationPopupView>() {

    private var chatHandle: ChatClient.Handle? = null

    override fun attachView(view: MigrationPopupView) {
        super.attachView(view)

        chatHandle = chat.attachListener()

        view.loadLogo(country.baseServiceUrl + "/data/img/global-mobile-logo.png")

        val phase = migrationPopup.phase

        // Text from the popup wins over the defaults: with a null title in the AVAILABLE phase,
        // the title becomes the migration_popup_available_title string.
        val title = migrationPopup.title ?: strings.getString(phase.defaultTitleRes())
        val description = migrationPopup.description ?: strings.getString(phase.defaultDescriptionRes())
        view.showTitleAndDescription(title, description)

        // ANNOUNCED and REQUIRED hide the negative button, while HIDDEN sets no buttons at all.
        when (phase) {
            MigrationPopupPhase.ANNOUNCED -> {
                view.showPositiveButton(strings.getString(R.string.migration_popup_announce_positive_button))
                view.hideNegativeButton()
            }
            MigrationPopupPhase.AVAILABLE -> {
                view.showPositiveButton(strings.getString(R.string.migration_popup_available_positive_button))
                view.showNegativeButton(strings.getString(R.string.migration_popup_available_negative_button))
            }
            MigrationPopupPhase.REQUIRED -> {
                view.showPositiveButton(strings.getString(R.string.migration_popup_required_positive_button))
                view.hideNegativeButton()
            }
            else -> {
            }
        }

        // The popup is marked as shown and the client config fetched again on each attach, not just
        // the first.
        migrationPopupProvider.markAsShown(migrationPopup)
        // The refresh result is dropped and any error is turned into completion, so a failed
        // update never reaches the view.
        appConfigProvider.getClientConfigResource().update().ignoreElement().onErrorComplete().subscribe()
    }

    override fun detachView(view: MigrationPopupView) {
        super.detachView(view)

        chatHandle?.release()
    }

    fun onPositiveClick() {
        when (migrationPopup.phase) {
            // ANNOUNCED only calls exit() on the router. AVAILABLE and REQUIRED open the app instead.
            MigrationPopupPhase.ANNOUNCED -> router?.exit()
            MigrationPopupPhase.AVAILABLE,
            MigrationPopupPhase.REQUIRED -> viewState.openApp()
            else -> {
            }
        }
    }

    /**
     * Triggered by the negative button; it does nothing when no router was supplied.
     */
    fun closePopup() {
        router?.exit()
    }
}
