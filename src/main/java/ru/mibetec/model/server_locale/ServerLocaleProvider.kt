/*
 * Exposes the languages the server offers for the current country, and sends language changes
 * through LocalesApi. Every read path takes ServerLocale lists from the shared network resource
 * and passes them through mapToLanguages. That step keeps only languages the country knows and
 * guarantees the country default. For Country.IN it then reshapes the list by the
 * language-selection A/B test group.
 */
package ru.mibetec.model.server_locale

import app.abtest.AbTestProvider
import localeapi.LocaleRequest
import localeapi.LocalesApi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.abtesting.local.LanguageSelectionTest
import ru.mibetec.model.server_locale.local.ServerLocale

class ServerLocaleProvider(
    private val countryProvider: CountryProvider,
    private val abTestingProvider: AbTestProvider,
    private val api: LocalesApi,
    private val serverLocalesListNetworkResource: NetworkResource<List<ServerLocale>>
) {

    fun changeLanguage(newLanguage: Language): Completable {
        return api.changeLocale(LocaleRequest(newLanguage.apiCode))
    }

    /**
     * Blocks the calling thread until the snapshot stream emits one with non-null data, then maps
     * that first snapshot.
     */
    fun currentAvailableLanguages(): List<Language> {
        return serverLocalesListNetworkResource.snapshotObservable
            .filter { it.data != null }
            .blockingFirst()
            .data!!
            .let { mapToLanguages(it) }
    }

    /**
     * The NO_DEFAULT_LANGUAGE group gets null. Every other group gets the head of the mapped list,
     * whose order mapToLanguages decides, and this call blocks like currentAvailableLanguages.
     */
    fun getPreferredLanguage(): Language? {
        return when (abTestingProvider.languageSelectionTest) {
            LanguageSelectionTest.NO_DEFAULT_LANGUAGE -> null
            else -> currentAvailableLanguages().firstOrNull()
        }
    }

    fun observeAvailableLanguages(): Observable<List<Language>> {
        return serverLocalesListNetworkResource.snapshotObservable
            .filter { it.data != null }
            .map { mapToLanguages(it.data!!) }
    }

    fun updateAvailableLanguages(): Single<List<Language>> {
        return serverLocalesListNetworkResource.update()
            .map { mapToLanguages(it.data!!) }
    }

    fun updateAvailableLanguagesIfNeeded(): Single<List<Language>> {
        return serverLocalesListNetworkResource.updateIfNeeded()
            .map { mapToLanguages(it.data!!) }
    }

    private fun mapToLanguages(serverLocales: List<ServerLocale>): List<Language> {
        val country = countryProvider.country
        val orderedLanguages: List<Language> = country.availableLanguages
        // Each server locale is matched to the country's Language by apiCode. Unmatched codes are
        // dropped, and the result follows the server's order, not the country's.
        var languages: List<Language> = serverLocales.mapNotNullTo(mutableListOf()) { serverLanguage ->
            orderedLanguages.firstOrNull { it.apiCode == serverLanguage.apiCode }
        }

        // If nothing matched or the country default is missing, the whole list collapses to just
        // the default, e.g. matches [A, B] with default D become [D].
        if (languages.none()
            || !languages.contains(country.defaultLanguage)
        ) {
            languages = listOf(country.defaultLanguage)
        }

        // CONTROL discards the list and forces Indian English. The three *_DEFAULT groups move
        // their language to the front only if it is already in the list, and NO_DEFAULT_LANGUAGE
        // keeps the list as it is.
        if (countryProvider.country == Country.IN) {
            languages = when (abTestingProvider.languageSelectionTest) {
                LanguageSelectionTest.CONTROL -> listOf(Language.INDIAN_ENGLISH)
                LanguageSelectionTest.ENGLISH_DEFAULT -> prioritizeLanguage(
                    languages,
                    Language.INDIAN_ENGLISH
                )
                LanguageSelectionTest.HINGLISH_DEFAULT -> prioritizeLanguage(
                    languages,
                    Language.HINGLISH
                )
                LanguageSelectionTest.DEVICE_DEFAULT_LANGUAGE -> prioritizeLanguage(
                    languages,
                    countryProvider.systemLanguage
                )
                LanguageSelectionTest.NO_DEFAULT_LANGUAGE -> languages
            }
        }

        return languages
    }

    /**
     * Works on a copy, e.g. [A, B, C] with C gives [C, A, B]. When defaultLanguage is absent, the
     * same list is returned unchanged.
     */
    private fun prioritizeLanguage(languages: List<Language>, defaultLanguage: Language): List<Language> {
        val lang = languages.indexOf(defaultLanguage)
        return if (lang != -1) {
            languages.toMutableList().also {
                it.removeAt(lang)
                it.add(0, defaultLanguage)
            }
        } else {
            languages
        }
    }
}
