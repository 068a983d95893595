/*
 * Defines the supported countries, each with its languages, lowercase code, time zone ids for
 * guessing it from the device, and a flag that keeps it out of automatic suggestion. Display names
 * and the default language come from the first listed language. API and service URLs are rebuilt
 * from AppSettings on every read, so they follow any change there.
 */
package ru.mibetec.base.model.country

import settings.AppSettings
import java.util.Locale

/**
 * Страны и языки из проекта
 */
enum class Country(
  val availableLanguages: List<Language>,
  val countryCode: String,
  val timeZoneIds: List<String>,
  val legacyAppPackageName: String,
  val isGlobalAppAvailable: Boolean = true
) {
  /**
   * RU and TR pass isGlobalAppAvailable = false, so the suggestion logic never picks them
   * automatically; RU is also the only country served by the local API URL.
   */
  RU(
    listOf(Language.RUSSIAN),
    "ru",
    listOf(
      "Europe/Astrakhan",
      "Europe/Kaliningrad",
      "Europe/Kirov",
      "Europe/Moscow",
      "Europe/Samara",
      "Europe/Saratov",
      "Europe/Simferopol",
      "Europe/Ulyanovsk",
      "Europe/Volgograd",
      "Asia/Irkutsk",
      "Asia/Kamchatka",
      "Asia/Krasnoyarsk",
      "Asia/Magadan",
      "Asia/Novokuznetsk",
      "Asia/Novosibirsk",
      "Asia/Omsk",
      "Asia/Sakhalin",
      "Asia/Tomsk",
      "Asia/Vladivostok",
      "Asia/Yakutsk",
      "Asia/Yekaterinburg"
    ),
    "com.zenberel.delivery",
    isGlobalAppAvailable = false
  ),
  IN(
    listOf(
      Language.INDIAN_ENGLISH,
      Language.HINDI,
      Language.BENGALI,
      Language.GUJARATI,
      Language.HINGLISH,
      Language.KANNADA,
      Language.MARATHI,
      Language.PUNJABI,
      Language.TAMIL,
      Language.TELUGU
    ),
    "in",
    listOf("Asia/Kolkata"),
    "in.wefast"
  ),
  KR(listOf(Language.KOREAN), "kr", listOf("Asia/Seoul"), "com.delivery.korea"),
  TR(
    listOf(Language.TURKISH),
    "tr",
    listOf("Turkey", "Europe/Istanbul", "Asia/Istanbul"),
    "com.delivery.turkey",
    isGlobalAppAvailable = false
  ),
  BR(
    listOf(Language.BRAZILIAN_PORTUGUESE),
    "br",
    listOf(
      "Brazil/Acre",
      "Brazil/DeNoronha",
      "Brazil/East",
      "Brazil/West",
      "America/Sao_Paulo",
      "America/Noronha",
      "America/Bahia",
      "America/Manaus",
      "America/Cuiaba",
      "America/Rio_Branco"
    ),
    "br.delivery"
  ),
  MX(
    listOf(Language.MEXICAN_SPANISH),
    "mx",
    listOf(
      "Mexico/BajaNorte",
      "Mexico/BajaSur",
      "Mexico/General",
      "America/Tijuana",
      "America/Hermosillo",
      "America/Chihuahua",
      "America/Ojinaga",
      "America/Matamoros",
      "America/Mexico_City",
      "America/Cancun"
    ),
    "mx.mibetec"
  ),
  ID(
    listOf(Language.INDONESIAN),
    "id",
    listOf("Asia/Jakarta", "Asia/Makassar", "Asia/Jayapura"),
    "id.delivery"
  ),
  VN(
    listOf(Language.VIETNAMESE),
    "vn",
    listOf("Asia/Ho_Chi_Minh"),
    "vn.mibetec"
  ),
  PH(listOf(Language.FILIPINO), "ph", listOf("Asia/Manila"), "ph.delivery"),
  MY(
    listOf(Language.MALAY),
    "my",
    listOf("Asia/Kuala_Lumpur"),
    "my.delivery"
  );

  companion object {
    /**
     * Matches case-insensitively, so "RU" and "ru" both give RU; returns null when no entry has
     * that code.
     */
    fun findByCode(code: String): Country? {
      return values().find {
        it.countryCode.equals(code, ignoreCase = true)
      }
    }
  }

  /**
   * Each entry lists at least one language; an empty list would make first() throw while the enum
   * initializes.
   */
  val defaultLanguage: Language = availableLanguages.first()

  val countryNameEnglish: String = defaultLanguage.systemLocale.getDisplayCountry(Locale.US)

  val countryNameLocal: String =
    defaultLanguage.systemLocale.getDisplayCountry(defaultLanguage.systemLocale)

  /**
   * Same for every country: only AppSettings decides this host.
   */
  val baseServiceUrl: String
    get() = "https://${AppSettings.serviceSubdomain()}${AppSettings.serviceDomain()}"

  val baseApiUrl: String
    get() = when (this) {
      RU -> getLocalApiUrl()
      else -> getGlobalApiUrl()
    }

  fun getGlobalApiUrl(prefix: String = AppSettings.defaultApiPrefix()) =
    "https://$prefix-${countryCode}.${AppSettings.apiDomain()}"

  fun getLocalApiUrl(prefix: String = AppSettings.defaultApiPrefix()) =
    "https://$prefix.${AppSettings.apiDomain()}"
}
