/*
 * Builds the profile settings list and sends taps on it to the view. On attach it asks for both
 * config resources and the server languages to refresh, then builds rows from the country's
 * sections whose visibility callbacks accept them. It appends a logout row and, when configured, a
 * support row. Later courier emissions rebuild the rows. A section requested by tag is held in
 * pendingSection until a view is attached, then opened once.
 */
package com.zenberel.delivery.ui.profile.settings

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import my.delivery.R
import navigator.NavigatorStore
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Logout
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.server_locale.ServerLocaleProvider

class ProfileSettingsPresenter(
    private val appConfigProvider: AppConfigSource,
    private val navigatorProviderContract: NavigatorStore,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val countryProvider: CountryProvider,
    private val regionProvider: RegionProviderContract,
    private val serverLocaleProvider: ServerLocaleProvider,
    private val strings: Strings,
    private val courierProvider: CourierProvider,
) : BasePresenter<ProfileSettingsView>() {
    /**
     * Both configs are fetched from the source on every access, not stored, so each rebuild asks
     * the source again.
     */
    private val clientConfig: LocalAppConfig get() = appConfigProvider.getClientConfig()
    private val serverConfig: AppServerConfig get() = appConfigProvider.getServerConfig()
    /**
     * The languages the server offers for the current country; waits for the first loaded list.
     */
    private val availableLocales: List<Language> get() = serverLocaleProvider.currentAvailableLanguages()
    /**
     * Section requested by selectSectionByTag that has not been opened yet. It is cleared when
     * opened, and a later request replaces an earlier one.
     */
    private var pendingSection: ProfileSettingsSection? = null
    /**
     * Recomputed on every read. Each section's callback gets the current courier, both configs and
     * the server languages, and only sections whose callback returns true are kept. Each read
     * therefore also carries the wait noted on availableLocales.
     */
    private val visibleSections: List<ProfileSettingsSection>
        get() = profileSettingsProvider.sectionsForCountry()
            .filter {
                it.visibilityCallback(
                    ProfileSettingsSection.VisibilityCallbackData(
                        courierProvider.getCourier3(),
                        serverConfig,
                        clientConfig,
                        availableLocales,
                    )
                )
            }

    override fun onViewAttached(view: ProfileSettingsView) {
        // Config and language refreshes are only requested here, before the first build. Nothing
        // in this presenter rebuilds when a refresh finishes; only courier emissions trigger a
        // rebuild.
        appConfigProvider.getServerConfigResource().refresh()
        appConfigProvider.getClientConfigResource().refresh()
        serverLocaleProvider.updateAvailableLanguagesIfNeeded()
        // Courier changes can alter section visibility, so every emission rebuilds the list on the
        // UI thread; a logged-out courier leaves the list as it was while the screen leaves.
        val courierDisposable = courierProvider.observeCourier()
            .filter { it.value != null }
            .observeOnUi()
            .subscribe { rebuildItems() }
        addDisposable(courierDisposable)
        // Builds once directly, so the list appears even if the filtered courier stream has not
        // emitted yet.
        rebuildItems()
        // Runs after the first build, so a section requested before attach opens over a list that
        // is already populated.
        applyPendingSection()
    }

    /**
     * Row order is fixed: visible sections first, then logout, then the optional support row. For
     * example, two visible sections plus a shown hotline give four rows.
     */
    private fun rebuildItems() {
        val items = visibleSections.map { createSectionItem(it) }.toMutableList<ViewTypedAdapter>()
        items.add(LogoutItem())
        buildSupportItem()?.let { items.add(it) }
        // With no view attached, the built list is simply dropped.
        view?.showItems(items)
    }

    /** Открывает нужный раздел, если он передан и view уже присоединена. Иначе откладывает до onViewAttached. */
    private fun applyPendingSection() {
        val section = pendingSection ?: return
        if (view == null) return
        // Cleared before opening, so the same section is not reopened on a later attach.
        pendingSection = null
        openSection(section)
    }

    private fun createSectionItem(section: ProfileSettingsSection): ProfileSectionItem {
        // Only the language, region and default-navigator sections get a value. Any other id, a
        // missing current language or a missing default navigator leaves the value null. The
        // StringValue is resolved through strings in one place, after the when.
        val value = when (section.sectionId) {
            R.id.section_id_language -> countryProvider.currentLanguage?.let { StringValue.Raw(it.nativeName) }
            R.id.section_id_region -> StringValue.Raw(regionProvider.getCurrentRegion().name)
            R.id.section_id_default_navigator -> navigatorProviderContract.defaultNavigator?.let { StringValue.Res(it.getTitleResId()) }
            else -> null
        }?.create(strings)
        return ProfileSectionItem(section, value)
    }

    private fun buildSupportItem(): ProfileSupportItem? {
        val phoneNumber = clientConfig.getHotlinePhoneNumber()
        // Both checks must pass. A blank number such as "  " yields no support row even with the
        // hint flag on, and a non-blank number with the flag off yields none either.
        return if (phoneNumber.isNotBlank() && clientConfig.getIsProfileSettingsContactSupportToEditHintVisible()) {
            ProfileSupportItem(phoneNumber)
        } else {
            null
        }
    }

    fun showLogoutDialog() {
        // The !! means this must only be called while a view is attached; otherwise it throws.
        view!!.showLogoutDialog(
            title = strings.getString(R.string.logout_dialog_title),
            message = strings.getString(R.string.logout_dialog_message),
            confirmButton = strings.getString(R.string.logout_button),
            cancelButton = strings.getString(R.string.cancel),
        )
    }

    fun logout() {
        // Order is analytics event, then provider logout with the manual reason, then the view
        // callback. The view!! below requires an attached view.
        Analytics.logEvent(Logout)
        courierProvider.logout(LogoutReason.MANUAL_LOGOUT)
        view!!.onLoggedOut()
    }

    fun openSection(section: ProfileSettingsSection) {
        // The GST and language ids get dedicated view calls. Every other section, including region
        // and navigator, goes to openSectionScreen. Without a view, nothing happens.
        when (section.sectionId) {
            R.id.section_goods_and_services_tax -> view?.showGoodsAndServicesTax()
            R.id.section_id_language -> view?.showLanguageSelector()
            else -> view?.openSectionScreen(section)
        }
    }

    /**
     * Переходит к разделу, которому принадлежит блок с указанным тегом.
     *
     * Если раздел с таким блоком отсутствует в списке — метод ничего не делает.
     *
     * Если экран уже отображён, переход происходит сразу. Иначе вызов запоминается
     * и выполнится позже при onViewAttached.
     */
    fun selectSectionByTag(tag: String) {
        // Only visible sections are searched, so a tag inside a hidden section is ignored. The
        // first match in list order wins.
        val section = visibleSections.firstOrNull { section ->
            section.blocks.any { it.tag == tag }
        } ?: return
        // Stored even when a view is attached; applyPendingSection then opens and clears it at
        // once.
        pendingSection = section
        applyPendingSection()
    }
}
