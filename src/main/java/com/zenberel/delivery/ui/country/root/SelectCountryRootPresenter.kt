/*
 * Presenter for the root country step: it holds the country to confirm, shows it on first attach,
 * and when next is pressed passes it to the coordinator through onCountryPicked. If the country
 * has more than one language, it first refreshes the server's language list and swaps the next
 * button for a progress indicator while that runs. It proceeds even if the refresh fails or times
 * out. While the refresh runs, the nextInProgress flag blocks repeat presses and navigation to the
 * list.
 */
package com.zenberel.delivery.ui.country.root

import java.util.concurrent.TimeUnit
import countryflow.CountrySelectionListener as CountrySelectionCoordinator
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.server_locale.ServerLocaleProvider

class SelectCountryRootPresenter(
    private val coordinator: CountrySelectionCoordinator,
    private val countryProvider: CountryProvider,
    private val serverLocaleProvider: ServerLocaleProvider,
) : BaseMoxyPresenter<SelectCountryRootView>() {
    /**
     * Starts from the current country and falls back to the suggested one when none is set.
     */
    private var country = countryProvider.currentCountry ?: countryProvider.suggestedCountry

    private var nextInProgress = false

    private fun openLanguageChooser() {
        coordinator.onCountryPicked(country)
    }

    private fun showSelectedCountry() {
        viewState.showCountry(country)
    }

    fun proceedToSelectCountryList() {
        if (nextInProgress) return
        coordinator.onNavigateNext()
    }

    fun onNextPressed() {
        // A country with exactly one language skips the refresh and the nextInProgress guard and
        // goes straight to the coordinator.
        if (country.availableLanguages.size == 1) {
            openLanguageChooser()
        } else {
            if (nextInProgress) return
            nextInProgress = true

            // Refresh the available languages first; a failure or timeout does not block the flow
            serverLocaleProvider
                .updateAvailableLanguages()
                .timeout(3, TimeUnit.SECONDS)
                .ignoreElement()
                .onErrorComplete()
                .observeOnUi()
                .compose(
                    DelayedProgressCompletableTransformer(
                        showProgress = {
                            viewState.setNextStepButtonVisible(false)
                            viewState.showNextStepProgress(true)
                        },
                        hideProgress = {
                            viewState.setNextStepButtonVisible(true)
                            viewState.showNextStepProgress(false)
                        },
                    )
                )
                .doFinally { nextInProgress = false }
                .subscribe {
                    // Also runs after a timeout or an error, because onErrorComplete turns both
                    // into normal completion.
                    openLanguageChooser()
                }
                .disposeOnDestroy()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setNextStepButtonVisible(true)
        viewState.showNextStepProgress(false)

        showSelectedCountry()
    }
}
