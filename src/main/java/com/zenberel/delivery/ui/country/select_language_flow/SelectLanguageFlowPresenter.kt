/*
 * Loads the server's available languages when the flow first attaches, then either selects a
 * language on its own or shows a picker. A single language goes to the coordinator with true.
 * Otherwise the inner stack is reset to a picker screen seeded with the preferred language. Picks
 * from that screen come back through onLanguageSelected with false. Back press closes the
 * coordinator.
 */
package com.zenberel.delivery.ui.country.select_language_flow

import navigation.Router
import coordinator.LanguageSelectionListener as LanguageCoordinator
import countryflow.LanguageSelectionListener
import java.util.concurrent.TimeUnit
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.server_locale.ServerLocaleProvider

class SelectLanguageFlowPresenter(
    innerRouter: Router,
    private val coordinator: LanguageCoordinator,
    private val screenFactory: ScreenFactoryContract,
    private val serverLocaleProvider: ServerLocaleProvider,
) : BaseMoxyFlowPresenter<SelectLanguageFlowView>(innerRouter), LanguageSelectionListener {

    override fun onLanguageSelected(language: Language) {
        coordinator.onLanguageSelected(language, false)
    }

    override fun onBackPressed() {
        coordinator.close()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The request is capped at 3 seconds. A timeout or any other error falls back to
        // currentAvailableLanguages, so subscribe always receives a list instead of an error.
        serverLocaleProvider
            .updateAvailableLanguages()
            .timeout(3, TimeUnit.SECONDS)
            .onErrorReturn { serverLocaleProvider.currentAvailableLanguages() }
            .observeOnUi()
            .compose(
                DelayedProgressSingleTransformer(
                    { viewState.setLoading(true) },
                    { viewState.setLoading(false) }
                )
            )
            .subscribe { languages ->
                if (languages.size == 1) {
                    // Example: a server that returns one language skips the picker entirely.
                    coordinator.onLanguageSelected(languages[0], true)
                } else {
                    // Reached for zero or two or more languages, so an empty list still shows the
                    // picker.
                    router.newRootScreen(screenFactory.createScreen(serverLocaleProvider.getPreferredLanguage()))
                }
            }
            .disposeBeforeDestroy()
    }
}
