/*
 * Pairs each supported language with the code sent to the API and the Java locale used for names
 * and number formatting; apiCode is not unique, as INDIAN_ENGLISH and FILIPINO both use "en", and
 * every Indian entry formats numbers with en-IN.
 */
package ru.mibetec.base.model.country

import java.util.Locale

/**
 * Available languages
 */
enum class Language(val apiCode: String, val systemLocale: Locale) {
  RUSSIAN("ru", Locale("ru", "ru")),
  INDIAN_ENGLISH("en", Locale("en", "in")),
  HINDI("hi", Locale("hi", "in")),
  BENGALI("bn", Locale("bn", "in")),
  GUJARATI("gu", Locale("gu", "in")),
  HINGLISH("hi-en", Locale("ine", "in")),
  KANNADA("kn", Locale("kn", "in")),
  MARATHI("mr", Locale("mr", "in")),
  PUNJABI("pa", Locale("pa", "in")),
  TAMIL("ta", Locale("ta", "in")),
  TELUGU("te", Locale("te", "in")),
  TURKISH("tr", Locale("tr", "tr")),
  BRAZILIAN_PORTUGUESE("pt", Locale("pt", "br")),
  MEXICAN_SPANISH("es", Locale("es", "mx")),
  MALAY("ms", Locale("ms", "my")),

  FILIPINO("en", Locale("fil", "ph")),

  VIETNAMESE("vi", Locale("vi", "vn")),
  KOREAN("ko", Locale("ko", "kr")),
  INDONESIAN("id", Locale("in", "id")); // in - deprecated id code for indonesian.


  /**
   * Only "hi-en" has fixed names; others show their locale's language name in that locale here and
   * in US English below.
   */
  val nativeName: String = if (apiCode == "hi-en") "Hinglish" else systemLocale.getDisplayLanguage(systemLocale)
  val englishName: String = if (apiCode == "hi-en") "Hindi + English" else systemLocale.getDisplayLanguage(Locale.US)

  /**
   * We use this locale for inserting numbers into current language.
   */
  val localeForNumbers: Locale = if (systemLocale.country == "IN") Locale("en", "in") else systemLocale
}
