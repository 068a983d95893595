/*
 * Keeps the selected language and a confirm-in-progress flag, and tells the view what to show. On
 * the first attach it starts a background refresh of the available languages and sets up the
 * title, button and progress. On every attach it rebuilds the list whenever the available
 * languages change. Confirming changes the server language, then refreshes the server config,
 * client config and regions together, and either reports the chosen language to the coordinator or
 * shows an error.
 */
package com.zenberel.delivery.ui.country.language

import com.zenberel.delivery.ui.country.language.items.language.LanguageItem
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import countryflow.LanguageSelectionListener as LanguageCoordinator
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.server_locale.ServerLocaleProvider

class SelectLanguagePresenter(
    initialLanguage: Language?,
    private val coordinator: LanguageCoordinator,
    private val countryProvider: CountryProvider,
    private val serverLocaleProvider: ServerLocaleProvider,
    private val appConfigProvider: AppConfigSource,
    private val regionProvider: RegionProviderContract
) : BaseMoxyPresenter<LanguageView>() {

    private var selectedLanguage: Language? = initialLanguage

    /**
     * Set for the whole confirm chain so that both taps and repeated confirms are ignored until it
     * finishes.
     */
    private var confirmInProgress = false

    /**
     * Falls back to the first of the currently available languages, so the title and button have a
     * language before the user picks one.
     */
    private fun getLanguageOrDefault() = selectedLanguage ?: serverLocaleProvider.currentAvailableLanguages().first()

    override fun onAttachView(view: LanguageView) {
        super.onAttachView(view)

        // Each emission only triggers a rebuild from currentAvailableLanguages; the emitted value
        // itself is not used.
        serverLocaleProvider.observeAvailableLanguages()
            .subscribeOn(Schedulers.io())
            .observeOnUi()
            .subscribe { publishLanguageItems() }
            .disposeBeforeDetach()
    }

    fun onConfirmClicked() {
        // Blocks double taps; doFinally clears the flag after either success or error, so a failed
        // attempt can be retried.
        if (confirmInProgress) return
        confirmInProgress = true
        serverLocaleProvider
            .changeLanguage(selectedLanguage!!)
            .andThen(Completable.defer {
                Completable.mergeArray(
                    appConfigProvider.refreshServerConfig(),
                    appConfigProvider.refreshClientConfig(),
                    regionProvider.fetchRegions().ignoreElement()
                )
            })
            .observeOnUi()
            .compose(
                DelayedProgressCompletableTransformer(
                    showProgress = {
                        viewState.setConfirmButtonVisible(false)
                        viewState.setConfirmProgressVisible(true)
                    },
                    hideProgress = {
                        viewState.setConfirmButtonVisible(true)
                        viewState.setConfirmProgressVisible(false)
                    }
                )
            )
            .doFinally { confirmInProgress = false }
            .subscribe(
                { coordinator.onLanguageSelected(selectedLanguage!!) },
                { viewState.showError(selectedLanguage!!) }
            )
            .disposeBeforeDestroy()
    }

    private fun publishLanguageItems() {
        viewState
            .showLanguages(serverLocaleProvider.currentAvailableLanguages().map {
                // For a language with native name "Deutsch" and English name "German", the label
                // is "Deutsch (German)"; only the item equal to selectedLanguage is marked.
                LanguageItem("${it.nativeName} (${it.englishName})", it == selectedLanguage, it)
            })
    }

    fun onLanguageSelected(languageViewItem: LanguageItem) {
        if (confirmInProgress) return
        selectedLanguage = languageViewItem.language
        // The whole list is republished so the previous item loses its mark and the new one gains
        // it.
        publishLanguageItems()
        viewState.setScreenTitle(selectedLanguage!!)
        viewState.setConfirmButtonTitle(selectedLanguage!!)
        // Stays true from here on, since no path clears the selection.
        viewState.setConfirmButtonEnabled(true)
    }

    fun onBackPressed() {
        coordinator.onBackPressed()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        serverLocaleProvider
            .updateAvailableLanguagesIfNeeded()
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
            .disposeBeforeDestroy()
        viewState.setScreenTitle(getLanguageOrDefault())
        viewState.setConfirmButtonTitle(getLanguageOrDefault())
        viewState.setConfirmButtonVisible(true)
        // Confirm starts enabled only when an initial language was passed in.
        viewState.setConfirmButtonEnabled(selectedLanguage != null)
        viewState.setConfirmProgressVisible(false)
    }
}
