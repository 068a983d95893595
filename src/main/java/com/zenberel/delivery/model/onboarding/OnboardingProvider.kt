/*
 * Loads an onboarding popup for a display location from the API and sends viewed marks and video
 * statistics in the background. viewedLocations is the state shared between the two:
 * markOnboardingDisplayed adds a location before its request starts and removes it when that
 * request ends. Until then, fetchNonViewedOnboarding returns empty for that location unless
 * ignoreViewed is set. Fetch failures become an empty Maybe, and the two reporting calls ignore
 * their errors.
 */
package com.zenberel.delivery.model.onboarding

import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import io.reactivex.disposables.Disposable
import io.reactivex.Completable
import io.reactivex.Maybe
import org.joda.time.Duration
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.retryWithBackoff
import ru.mibetec.model.courier.CourierProvider
import onboarding.Onboarding
import onboardingapi.OnboardingApi
import onboardingapi.OnboardingViewedRequest
import onboardingapi.WatchedVideo
import onboardingapi.WatchingStatisticRequest
import onboarding.OnboardingSettings
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

internal class OnboardingProvider(
    private val api: OnboardingApi,
    private val provider: CourierProvider,
    private val settings: OnboardingSettings
) : OnboardingSource {

    // Locations whose "viewed" mark is still being sent to the server
    private val viewedLocations = CopyOnWriteArraySet<OnboardingDisplayLocation>()

    override fun fetchNonViewedOnboarding(displayLocation: OnboardingDisplayLocation, ignoreViewed: Boolean): Maybe<Onboarding> {
        // With no current courier, or with onboarding turned off for the courier, nothing is
        // requested and the result is empty.
        val currentCourier = provider.courier ?: return Maybe.empty()

        if (currentCourier.hasOnboardingEnabled.not()) return Maybe.empty()

        // This stops an onboarding that was just shown from coming back while its viewed mark is
        // still being sent.
        if (displayLocation in viewedLocations && !ignoreViewed) return Maybe.empty()

        @Suppress("MagicNumber")
        val afterContractId = when(displayLocation) {
            is OnboardingDisplayLocation.AfterContract -> displayLocation.id.value
            else -> null
        }

        val orderId = when(displayLocation) {
            is OnboardingDisplayLocation.TapToGoPaymentInstruction -> displayLocation.orderId
            else -> null
        }

        // Sent as an integer flag. For example, ignoreViewed false with shouldIncludeViewed true
        // gives fullFormat 1.
        val fullFormat = ignoreViewed || settings.shouldIncludeViewed

        return api
            .queryOnboardingPopup(
                location = displayLocation.value,
                afterContractId = afterContractId,
                orderId = orderId,
                fullFormat = if (fullFormat) 1 else 0
            )
            .map { onboardingResponse -> Onboarding(onboardingResponse.data!!, displayLocation) }
            .flatMapMaybe { onboarding -> if (onboarding.pages.isEmpty()) Maybe.empty() else Maybe.just(onboarding) }
            .onErrorComplete()
    }

    override fun saveWatchingStatistic(statistics: List<WatchedVideo>): Disposable {
        // An empty list sends no request and returns the disposable of an already completed
        // Completable.
        if (statistics.isEmpty()) return Completable.complete().subscribe({}, {})
        val body = WatchingStatisticRequest(statistics)
        return api.saveWatchingStatistic(body)
            .retryWithBackoff(retries = 12, delay = Duration.millis(500L))
            .subscribe(
                {},
                {}
            )
    }

    override fun markOnboardingDisplayed(onboarding: Onboarding): Disposable {
        // The location is added before the request so that fetches for it stay empty while the
        // request is pending.
        viewedLocations.add(onboarding.displayLocation)
        val body = OnboardingViewedRequest(onboarding.id)
        return api.markOnboardingViewed(body)
            .retryWhen(ExponentialBackoff(maxRetries = 2, baseDelay = 3L, baseDelayUnits = TimeUnit.SECONDS))
            .doFinally { viewedLocations.remove(onboarding.displayLocation) }
            .subscribe({}, {})
    }
}
