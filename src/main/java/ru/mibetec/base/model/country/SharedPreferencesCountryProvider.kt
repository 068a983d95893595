/*
 * Stores the chosen country, a suggested-country override and the chosen language in
 * SharedPreferences, and guesses a country from the device locale and time zone. The country is
 * resolved once at construction and kept in detectedCountry, so later writes to currentCountry or
 * suggestedCountry only affect a new instance. The language is reread from preferences on each
 * access, and each write pushes the resulting effective language to a BehaviorSubject.
 */
package ru.mibetec.base.model.country

import android.content.SharedPreferences
import android.content.res.Resources
import settings.AppSettings
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.TimeZone
import ru.mibetec.base.logging.Log

class SharedPreferencesCountryProvider(
  private val preferences: SharedPreferences
) : CountryProvider {

  companion object {
    private var instance: CountryProvider? = null

    @JvmStatic
    fun getProvider(): CountryProvider {
      // Throws IllegalStateException until some instance is constructed; the most recently built
      // instance wins.
      return instance ?: error("Inject ${Companion::class.java.simpleName} at Application.onCreate()")
    }
  }

  private var suggestionLogged: Boolean = false

  /**
   * Runs after suggestionLogged is set and before the subject exists; since currentCountry falls
   * back to AppSettings.defaultCountryCode(), the suggestion is used only when neither code
   * matches a Country.
   */
  private val detectedCountry: Country = currentCountry ?: suggestedCountry

  private val currentLanguageSubject = BehaviorSubject.create<Language>()

  init {
    instance = this
  }

  init {
    // Must follow the subject and detectedCountry initializers, so the first subscriber gets the
    // starting language at once.
    currentLanguageSubject.onNext(effectiveLanguage)
  }

  override val currentLanguageObservable: Observable<Language>
    get() = currentLanguageSubject.hide()


  override var currentCountry: Country?
    get() {
      return preferences.getString("current_country", null)
        ?.let { country -> Country.findByCode(country) }
        ?: Country.findByCode(AppSettings.defaultCountryCode())
    }
    set(value) {
      val editor = preferences.edit()
      if (value == null) {
        editor.remove("current_country")
      } else {
        editor.putString("current_country", value.countryCode)
      }
      editor.commit()
    }

  override var suggestedCountry: Country
    get() {
      preferences.getString("suggested_country_override", null)
        ?.let(Country::findByCode)
        ?.let { return it }

      // Fallback when nothing below matches. With no stored override: es_MX gives MX by country
      // code; en_US gives IN, the only global country with an "en" language; ru_RU on
      // Europe/Moscow gives PH, because RU is excluded from every match.
      var result = Country.PH
      val systemLocale = Resources.getSystem().configuration.locale
      val matchByCountryCode = Country.findByCode(systemLocale.country)
      val matchByLanguage = Country.values().filter { country ->
        country.availableLanguages.any { language ->
          language.systemLocale.language == systemLocale.language
        } && country.isGlobalAppAvailable
      }
      val tz = TimeZone.getDefault().id
      val matchByTimezone = Country.values().find { tz in it.timeZoneIds && it.isGlobalAppAvailable }
      // Logs once per instance, though the matching runs on every read.
      if (!suggestionLogged) {
        Log.logDebugWithTag("SuggestedCountry",
          "Phone country: " + systemLocale + ", matchByCountryCode: " +
            matchByCountryCode + " matchByLanguage: " + matchByLanguage)
        Log.logDebugWithTag("SuggestedCountry",
          "Phone timezone: " + (if (tz == null) "null" else tz) + ", matchByTimezone: " + matchByTimezone)
        suggestionLogged = true
      }
      // Priority: country code, the only language match, timezone, first language match
      if (matchByCountryCode != null && matchByCountryCode.isGlobalAppAvailable) {
        result = matchByCountryCode
      } else if (matchByLanguage.size == 1) {
        result = matchByLanguage[0]
      } else if (matchByTimezone != null && matchByTimezone.isGlobalAppAvailable) {
        result = matchByTimezone
      } else if (matchByLanguage.isNotEmpty()) {
        result = matchByLanguage[0]
      }
      return result
    }
    set(newCountryToSuggest) {
      val editor = preferences.edit()
      editor.putString("suggested_country_override", newCountryToSuggest.countryCode)
      editor.commit()
    }

  /**
   * Stored language if it is available for current country, otherwise null.
   */
  override var currentLanguage: Language?
    get() = preferences.getString("current_language", null)?.let { code ->
      Language.values().find { it.name.equals(code, true) }?.takeIf {
        // Stored by enum name and matched case-insensitively; a language the current country does
        // not offer reads as null.
        country.availableLanguages.contains(it)
      }
    }
    set(value) {
      val editor = preferences.edit()
      if (value != null) {
        editor.putString("current_language", value.name)
      } else {
        editor.remove("current_language")
      }
      editor.commit()
      // Emits the effective language, so storing null or a language the country lacks sends the
      // country's default.
      currentLanguageSubject.onNext(effectiveLanguage)
    }

  override val effectiveLanguage: Language
    get() = currentLanguage ?: country.defaultLanguage

  override val country: Country
    get() = detectedCountry

  override val systemLanguage: Language
    get() {
      val systemLocale = Resources.getSystem().configuration.locale

      // The first declared language with the same language code wins, e.g. "en" gives
      // INDIAN_ENGLISH; if none matches, forEach yields Unit and let returns the suggested
      // country's default.
      return Language.values().forEach { language ->
        if (language.systemLocale.language == systemLocale.language) {
          return language
        }
      }.let { suggestedCountry.defaultLanguage }
    }
}
