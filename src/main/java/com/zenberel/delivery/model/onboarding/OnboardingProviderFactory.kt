/*
 * Builds the OnboardingSource implementation. It creates its OnboardingApi through the given
 * ApiBuilder under the name "OnboardingApi" and passes the courier provider and settings on
 * unchanged.
 */
package com.zenberel.delivery.model.onboarding

import api.ApiBuilder
import ru.mibetec.model.courier.CourierProvider
import onboardingapi.OnboardingApi
import onboarding.OnboardingSettings

class OnboardingProviderFactory {

    fun createOnboardingProvider(
        builder: ApiBuilder,
        provider: CourierProvider,
        settings: OnboardingSettings
    ): OnboardingSource {
        return OnboardingProvider(
            builder.create(OnboardingApi::class, "OnboardingApi"),
            provider,
            settings
        )
    }
}
