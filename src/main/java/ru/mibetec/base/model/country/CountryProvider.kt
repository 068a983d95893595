package ru.mibetec.base.model.country

import io.reactivex.Observable

/**
 * Provides country and language data for the whole application
 */
interface CountryProvider {
  /**
   * May be null. effectiveLanguage then falls back to the country default.
   */
  var currentLanguage: Language?

  val country: Country

  val systemLanguage: Language

  val effectiveLanguage: Language

  var suggestedCountry: Country

  var currentCountry: Country?

  val currentLanguageObservable: Observable<Language>
}
