/*
 * Presenter for the language-change flow. It opens the selection screen with the effective
 * language, then handles the chosen language. Choosing the current language just exits. Choosing a
 * new one stores it, logs the change, locks the view and restarts the process. If a courier is
 * signed in, it is reloaded and saved into a fresh courier database first, so the login survives
 * the restart. Otherwise the restart runs after a short delay.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import android.content.Context
import com.zenberel.delivery.db.DatabaseWrapperFactory
import com.jakewharton.processphoenix.ProcessPhoenix
import com.zenberel.utils.CacheCleaner
import courier.CourierDao
import java.util.concurrent.TimeUnit
import countryflow.LanguageSelectionListener
import navigation.Router
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.noUnsubscribe
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CourierLanguageChanged
import ru.mibetec.model.courier.CourierProvider
import io.reactivex.Single
import schedulers.Schedulers

class ChangeLanguageFlowPresenter(
    private val context: Context,
    innerRouter: Router,
    private val screenFactory: ScreenFactory,
    private val countryProvider: CountryProvider,
    private val courierProvider: CourierProvider,
) :
    BaseMoxyFlowPresenter<ChangeLanguageFlowView>(innerRouter),
    LanguageSelectionListener {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first screen receives the effective language, which can differ from currentLanguage
        // when that is null.
        router.newRootScreen(screenFactory.createRouter(countryProvider.effectiveLanguage))
    }

    override fun onLanguageSelected(language: Language) {
        if (countryProvider.currentLanguage == language) {
            router.exit()
        } else {
            // When currentLanguage is null, the fallback is the new language, so the event logs
            // the same code twice.
            val previousLanguage = countryProvider.currentLanguage ?: language
            countryProvider.currentLanguage = language
            Analytics.logEvent(CourierLanguageChanged(previousLanguage.apiCode, language.apiCode))
            // The inner chain is finished before progress is shown and back is locked, so no
            // selection screen stays on top during the restart.
            router.finishChain()
            viewState.showProgress(true)
            viewState.lockBack()
            if (courierProvider.getCourier() != null) {
                restartWithNewLanguageKeepUser()
            } else {
                restartAppDelayed()
            }
        }
    }

    private fun restartAppDelayed() {
        // After 500 ms it clears caches and restarts on the main thread.
        val disposable = Single
            .timer(500, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.mainThread())
            .ignoreElement()
            .subscribe {
                CacheCleaner.clearAll(true)
                ProcessPhoenix.triggerRebirth(context)
            }

        disposable.noUnsubscribe()
    }

    private fun restartWithNewLanguageKeepUser() {
        // A failed load falls back to the cached courier. The caches are then cleared on the io
        // thread before the courier is saved, so the save is not wiped. The restart runs on the
        // main thread afterwards.
        val disposable = courierProvider
            .loadCourier()
            .onErrorReturn { courierProvider.getCourier() }
            .observeOn(Schedulers.io())
            .doOnSuccess { courier ->
                CacheCleaner.clearAll(true)
                // Save the courier so the user stays logged in after the restart
                val courierDatabase = DatabaseWrapperFactory().courierDatabase(context, countryProvider.country, countryProvider.effectiveLanguage).getDao(CourierDao::class.java)
                courierDatabase.save(courier)
            }
            .observeOn(Schedulers.mainThread())
            .ignoreElement()
            .subscribe { ProcessPhoenix.triggerRebirth(context) }
        disposable.noUnsubscribe()
    }

    /**
     * Leaves the flow through the inner router.
     */
    override fun onBackPressed() {
        router.exit()
    }
}
