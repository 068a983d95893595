/*
 * Builds a provider over the private "country" preferences file, which also registers it as the
 * shared instance; the getters only read a provider.
 */
package ru.mibetec.base.model.country

import android.content.Context

class CountryProviderFactory {
  fun createProvider(context: Context): CountryProvider {
    val preferences = context.getSharedPreferences("country", Context.MODE_PRIVATE)

    return SharedPreferencesCountryProvider(preferences)
  }

  fun getCountry(provider: CountryProvider) = provider.country

  fun getLanguage(provider: CountryProvider) = provider.effectiveLanguage
}
