/*
 * Drives the restore-session flow. On first attach it loads a legacy user on an IO thread and
 * handles the result on the main thread. A found user becomes the application's session and the
 * coordinator continues. An empty result, a NOT_LOGGED_IN API error or a skip by the user sends
 * the coordinator to sign-in. Any other error switches the view to its retry state.
 */
package com.zenberel.delivery.ui.restore_session

import android.content.Context
import io.reactivex.schedulers.Schedulers
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.restore_session.LegacySessionSource
import com.zenberel.utils.CacheCleaner
import coordinator.RestoreSessionCoordinator
import legacysession.LegacyProfile as LegacyUser
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProviderFactory
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.ui.base.BaseMoxyPresenter

/**
 * A presenter for restoring a legacy user session.
 */
class RestoreSessionPresenter(
    private val coordinator: RestoreSessionCoordinator,
    private val context: Context,
    private val restoreSessionProvider: LegacySessionSource,
) : BaseMoxyPresenter<RestoreSessionView>() {
    /**
     * Written in doOnSuccess on the IO thread and read on the main thread. It stays null until a
     * load succeeds, so the first attempt shows its texts in one language only.
     */
    private var country: Country? = null

    override fun onFirstViewAttach() {
        restoreSession()
    }

    fun skipRestore() {
        onLegacyUnavailable()
    }

    fun retryRestore() {
        restoreSession()
    }

    private fun restoreSession() {
        val secondaryLocale = country?.defaultLanguage?.systemLocale
        viewState.showLocale(secondaryLocale)
        // The three callbacks cover success, error, and completion without a value; the last one
        // counts as no legacy session.
        restoreSessionProvider.loadLegacyUser()
            .doOnSuccess { Log.logDebug("Found legacy session: $it"); country = it.country }
            .subscribeOn(Schedulers.io())
            .observeOn(schedulers.Schedulers.mainThread())
            .subscribe(
                ::onLegacyUserFound,
                ::onLegacyUserError,
                ::onLegacyUnavailable
            )
            .disposeBeforeDestroy()
    }

    private fun onLegacyUnavailable() {
        Log.logInfo("Legacy user is unavailable")
        coordinator.onSignInRequested()
    }

    private fun onLegacyUserFound(legacyUser: LegacyUser) {
        Log.logInfo("Found legacy user: $legacyUser")
        // A mismatch clears all caches before the new country is stored, so cached data from the
        // old country is not reused.
        val countryProvider = CountryProviderFactory().createProvider(context)

        // If country differs from the stored value, clear the cache
        if (legacyUser.country != countryProvider.currentCountry) {
            CacheCleaner.clearAll()
            countryProvider.currentCountry = legacyUser.country
        }

        val application = DApplication.getInstance()

        // Old subscriptions are disposed before the session is switched, started with the legacy
        // user and refreshed.
        application.disposeSubscriptions()
        application.onUserSessionChanged()
        application.onSessionStarted(legacyUser)
        application.refreshSession()

        coordinator.onContinue()
    }

    private fun onLegacyUserError(e: Throwable) {
        Log.logError("Failed to load legacy user", e)

        // Exceptions that are not ApiException, or that carry no codes, give an empty set and fall
        // through to the retry state.
        val errorCodes = (e as? ApiException)?.error?.errorCodes ?: emptySet()
        if (errorCodes.contains(ApiErrorCode.NOT_LOGGED_IN)) {
            onLegacyUnavailable()

            return
        }

        val secondaryLocale = country?.defaultLanguage?.systemLocale
        viewState.updateLocale(secondaryLocale)
    }
}
