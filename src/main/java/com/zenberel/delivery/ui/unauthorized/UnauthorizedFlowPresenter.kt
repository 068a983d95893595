/*
 * Decides which pre-authorization screen to show and reacts to the results of those screens. On
 * first attach it shows any logout alert and then routes by state. An existing courier goes
 * straight to main. A global app with no chosen country goes to session restore or country choice.
 * A pending language choice goes to language selection, and anything else goes to authorization.
 * Country and language choices are stored in CountryProvider and logged to Analytics. When the
 * choice differs from the starting country and its default language, caches are cleared, the
 * dependency scope is rebuilt and the view restarts the whole activity.
 */
package com.zenberel.delivery.ui.unauthorized

import navigation.Router
import my.delivery.R
import settings.AppSettings
import resources.DependenciesScopeHandler
import com.zenberel.utils.CacheCleaner
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CountrySelectedEvent
import ru.mibetec.model.analytics.events.CourierFirstVisitEvent
import ru.mibetec.model.analytics.events.LanguageSelected
import ru.mibetec.model.analytics.properties.UserProperties
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason
import coordinator.CountrySelectionListener
import coordinator.LanguageSelectionListener
import coordinator.RestoreSessionCoordinator
import com.zenberel.delivery.ui.authorization.AuthorizationCoordinator

/** Презентер флоу модуля, ответственного за навигацию перед авторизацией. */
class UnauthorizedFlowPresenter(
    innerRouter: Router,
    private val isGlobalApp: Boolean,
    private val logoutReason: LogoutReason?,
    private val skipRestoreSession: Boolean,
    private val courierProvider: CourierProvider,
    private val countryProvider: CountryProvider,
    private val screenFactoryContract: ScreenFactoryContract,
    private val strings: Strings,
    private val dependenciesScopeHandler: DependenciesScopeHandler,
    private val appConfigProvider: AppConfigSource
) : BaseMoxyFlowPresenter<UnauthorizedView>(innerRouter), AuthorizationCoordinator, RestoreSessionCoordinator,
    CountrySelectionListener, LanguageSelectionListener {

    /**
     * Captured once at construction; applyCountryAndLanguage compares against it to decide whether
     * the existing scope can be kept.
     */
    private val initialCountry = countryProvider.country

    /** Есть ли возможность выбрать язык или нет. */
    private fun hasMultipleLanguages() =
        countryProvider.suggestedCountry.availableLanguages.size > 1 && countryProvider.currentLanguage == null

    /**
     * @param country - страна
     * @param language — язык
     * @param logLanguageSelected — логировать ли выбор языка
     */
    private fun applyCountryAndLanguage(
        country: Country,
        language: Language,
        logLanguageSelected: Boolean
    ) {
        // Устанавливаем выбранные настройки
        countryProvider.currentCountry = country
        countryProvider.currentLanguage = language
        // Записываем в аналитику
        Analytics.setUserProperty(UserProperties.CountryProperty(country))
        Analytics.setUserProperty(UserProperties.LanguageProperty(language))
        // The event records both the suggested country and the one actually chosen.
        Analytics.logEvent(CountrySelectedEvent(countryProvider.suggestedCountry, country))
        if (AppSettings.isGlobalApp()) {
            Analytics.logEvent(CourierFirstVisitEvent)
        }
        if (logLanguageSelected) {
            Analytics.logEvent(LanguageSelected(language.apiCode))
        }

        // Example: starting in country A and choosing A with its default language keeps the scope
        // and goes to authorization. Choosing A with a second language, or choosing any other
        // country, restarts the app instead.
        if (country == initialCountry && language == country.defaultLanguage) {
            // Если выбраны исходная страна и её язык по умолчанию,
            // то переиспользуем существующий скоуп, сбрасывая его состояние,
            dependenciesScopeHandler.resetScope()
            // после чего переходим в основной флоу приложения.
            router.navigateTo(screenFactoryContract.createAuthorizationScreen(isGlobalApp))
        } else {
            restartApp()
        }
    }

    /**
     * Рестартит приложение со всеми вытекающими.
     */
    private fun restartApp() {
        // Рестартим флоу
        CacheCleaner.clearAll()

        // Destroying and recreating the scope discards objects created under the previous
        // settings. resetScope then clears the state of the new scope.
        dependenciesScopeHandler.destroy()
        dependenciesScopeHandler.createScope()
        dependenciesScopeHandler.resetScope()

        // Passing true makes the restarted flow open country selection rather than session restore
        // when no country is set.
        viewState.restartFlow(true)
    }

    /** Показывает алерт о причине выхода, если она есть. */
    private fun showLogoutAlert() {
        // Only these three reasons produce an alert. A null or any other reason shows nothing.
        when (logoutReason) {
            LogoutReason.ERROR_ANOTHER_DEVICE -> {
                viewState.showAlert(
                    AlertIcon.WarningIcon,
                    strings.getString(R.string.warning),
                    strings.getString(R.string.error_logged_on_another_device)
                )
            }
            LogoutReason.ERROR_NOT_LOGGED_IN -> {
                viewState.showAlert(
                    AlertIcon.WarningIcon,
                    strings.getString(R.string.warning),
                    strings.getString(R.string.error_not_logged_in)
                )
            }
            // The success text goes in the title, and the message is left empty.
            LogoutReason.ACCOUNT_DELETED -> {
                viewState.showAlert(
                    AlertIcon.SuccessIcon,
                    strings.getString(R.string.delete_account_success_alert),
                    ""
                )
            }
            else -> {
                // Не требуется показывать дополнительное сообщение
            }
        }

    }

    override fun onCountrySelected(country: Country) {
        // Сохраняем полученную страну
        countryProvider.currentCountry = country

        // The country is already saved above, so the language selection screen, when it opens,
        // works with this country.
        if (country.availableLanguages.size <= 1) {
            // A single-language country skips the language screen and applies its default language
            // without logging a language choice.
            applyCountryAndLanguage(country, country.defaultLanguage, false)
        } else {
            router.navigateTo(screenFactoryContract.createSelectLanguageScreen())
        }
    }

    /**
     * Both registration variants leave the flow. V1 opens the profile tab of main, and V2 opens
     * main on its default path.
     */
    override fun openRegistrationV1() {
        viewState.openProfile()
    }

    override fun openRegistrationV2() {
        viewState.openMain()
    }

    override fun onSignInRequested() {
        router.navigateTo(screenFactoryContract.createSelectCountryScreen())
    }

    /**
     * Continuing behaves like registration V2 and opens main.
     */
    override fun onContinue() {
        openRegistrationV2()
    }

    /**
     * Unlike restartApp, this changes only the suggested country, and it neither clears caches nor
     * calls resetScope.
     */
    override fun onCountrySwitched(country: Country) {
        // сохраняем выбранную страну
        countryProvider.suggestedCountry = country

        // Пересоздаем скоуп
        dependenciesScopeHandler.destroy()
        dependenciesScopeHandler.createScope()

        // перезапускаем всё
        viewState.restartFlow(true)
    }

    /**
     * Once the current country is cleared, a global app lands on country selection again after the
     * restart.
     */
    override fun onCountryReset() {
        countryProvider.currentCountry = null
        restartApp()
    }

    override fun close() {
        // Сбрасываем текущий язык, а если выбрать язык нельзя — и страну.
        countryProvider.currentLanguage = null
        // This check runs after the language has been cleared, so it depends only on whether the
        // suggested country offers several languages.
        if (!hasMultipleLanguages()) {
            countryProvider.currentCountry = null
        }
        restartApp()
    }

    override fun onLanguageSelected(
        language: Language,
        suppressEvent: Boolean
    ) {
        // Uses countryProvider.country; onCountrySelected has already stored the chosen country
        // before opening the language screen. suppressEvent is inverted to become the logging
        // flag.
        applyCountryAndLanguage(countryProvider.country, language, !suppressEvent)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls onFirstViewAttach once per presenter, so the logout alert is shown once even
        // if the view is recreated.
        showLogoutAlert()

        // The branches are checked in order. For example, a logged-in courier goes to main even in
        // a global app that has no country set.
        when {
            courierProvider.courier != null -> {
                openRegistrationV2()
            }
            isGlobalApp && countryProvider.currentCountry == null -> {
                if (skipRestoreSession) {
                    router.navigateTo(screenFactoryContract.createSelectCountryScreen())
                } else {
                    router.navigateTo(screenFactoryContract.createRestoreSessionScreen())
                }
            }
            hasMultipleLanguages() -> {
                router.navigateTo(screenFactoryContract.createSelectLanguageScreen())
            }
            else -> {
                router.navigateTo(screenFactoryContract.createAuthorizationScreen(isGlobalApp))
            }
        }
    }
}
