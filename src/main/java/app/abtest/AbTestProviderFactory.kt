/*
 * Builds the A/B test provider; every country gets the remote-config-backed implementation.
 */
package app.abtest

import ru.mibetec.base.model.country.Country

class AbTestProviderFactory {

    fun createProvider(country: Country): AbTestProvider {
        return RemoteAbTestProvider(country)
    }
}
