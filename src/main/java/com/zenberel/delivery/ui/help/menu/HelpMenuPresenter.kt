/*
 * Drives a help menu screen for one HelpType. On attach it shows the cached help elements, sets
 * the title, subscribes to the provider's help stream and asks the provider to refresh if it needs
 * to. Every assignment to helpElements rebuilds the menu from fixed extra items plus sections and
 * instructions. expandedSectionIds keeps which sections are open across rebuilds. Taps come back
 * by id through openInstruction, toggleSection and handleExtra, which call the view.
 */
package com.zenberel.delivery.ui.help.menu

import android.net.Uri
import com.zenberel.delivery.model.help.HelpDataSource
import com.zenberel.delivery.model.help.local.HelpElement
import com.zenberel.delivery.model.help.local.HelpInstruction
import com.zenberel.delivery.model.help.local.HelpSection
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.ui.help.menu.items.extra.HelpExtraViewItem
import com.zenberel.delivery.ui.help.menu.items.instruction.HelpInstructionViewItem
import com.zenberel.delivery.ui.help.menu.items.section.HelpSectionViewItem
import settings.AppSettings
import kotlin.properties.Delegates
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.HelpInstructionTap
import ru.mibetec.model.analytics.events.HelpSectionTap
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason
import ru.mibetec.model.server_locale.ServerLocaleProvider

class HelpMenuPresenter(
    private val courierProvider: CourierProvider,
    private val helpProvider: HelpDataSource,
    private val waitingPageProvider: WaitingPageProviderContract,
    private val serverLocaleProvider: ServerLocaleProvider,
    private val strings: Strings,
    private val type: HelpType
) : BasePresenter<HelpMenuView>() {

    // Every assignment rebuilds the menu
    private var helpElements: List<HelpElement> by Delegates.observable(emptyList()) { _, _, newValue ->
        updateMenu(newValue)
    }

    /**
     * Holds the ids of sections the user opened. Entries stay after a data refresh, so a section
     * with the same id stays open.
     */
    private var expandedSectionIds = HashSet<Long>()

    override fun onViewAttached(view: HelpMenuView) {
        // Rebuilds the menu at once from the cache, even an empty one, so the extra items appear
        // before any network result.
        helpElements = helpProvider.getCachedHelp(type)
        showTitle()
        subscribeToData()
        updateDataIfNeeded()
    }

    /**
     * Searches top-level instructions and the instructions inside every section, expanded or not.
     * The `!!` throws if the id is not in the current elements.
     */
    fun openInstruction(instructionId: Long) {
        val instruction = helpElements.map {
            when (it) {
                is HelpInstruction -> listOf(it)
                is HelpSection -> it.instructions
                else -> emptyList()
            }
        }.flatten().firstOrNull { it.id == instructionId }!!

        Analytics.logEvent(HelpInstructionTap(instruction.name))
        try {
            // For "/docs/guide.PDF?x=1", lastPathSegment is "guide.PDF", which matches ".pdf"
            // ignoring case, so the PDF viewer opens.
            val urlSegments = Uri.parse(instruction.url).lastPathSegment
            if (urlSegments != null && urlSegments.endsWith(".pdf", ignoreCase = true)) {
                view?.openPdf(instruction.url)
            } else {
                view?.openWebPage(instruction.name, instruction.url)
            }
        } catch (e: Exception) {
            view?.openWebPage(instruction.name, instruction.url)
        }
    }

    fun toggleSection(sectionId: Long) {
        // Only top-level sections are searched. An unknown id throws.
        val section = helpElements.filterIsInstance<HelpSection>().firstOrNull { it.id == sectionId }!!
        Analytics.logEvent(HelpSectionTap(section.name))

        if (expandedSectionIds.contains(sectionId)) {
            expandedSectionIds.remove(sectionId)
        } else {
            expandedSectionIds.add(sectionId)
        }
        // Rebuilds with the same elements so that only the expansion state changes.
        updateMenu(helpElements)
    }

    /**
     * Each id must be one of the companion constants that updateMenu adds. Any other id throws
     * IllegalStateException.
     */
    fun handleExtra(extraId: String) = when (extraId) {
        ABOUT_ID -> view?.openAbout()
        CHANGE_LANGUAGE_ID -> view?.openLanguageSettings()
        APP_REPORTS_ID -> view?.openReports()
        TEST_UTILS_ID -> view?.openDevMenu()
        // Logout only asks for confirmation here. The actual logout happens in logout().
        LOGOUT_ID -> view?.confirmLogout()
        NOTIFICATIONS_ID -> view?.showNotificationSettings()
        else -> error("Unknown help extra: $extraId")
    }

    fun logout() {
        courierProvider.logout(LogoutReason.MANUAL_LOGOUT)
        view?.onLoggedOut()
    }

    /**
     * Item order is: dev menu, language, notifications, help elements, reports, about, logout. The
     * dev menu, language and logout items appear only when their condition holds.
     */
    fun updateMenu(helpElements: List<HelpElement>) {
        val menuItems = buildList<ViewTypedAdapter> {
            if (AppSettings.isDevMenuEnabled()) {
                add(HelpExtraViewItem(TEST_UTILS_ID, "Dev menu"))
            }

            // The language item appears only when there are at least two languages to choose from.
            if (serverLocaleProvider.currentAvailableLanguages().size > 1) {
                add(HelpExtraViewItem(CHANGE_LANGUAGE_ID, "Language", R.drawable.ic_language))
            }

            add(HelpExtraViewItem(NOTIFICATIONS_ID, strings.getString(R.string.hidden_reason_on_demand_mode_settings)))

            helpElements.forEach {
                when (it) {
                    is HelpSection -> {
                        val isExpanded = expandedSectionIds.contains(it.id)
                        add(HelpSectionViewItem(it, isExpanded))
                        if (isExpanded) {
                            // Instructions of an expanded section follow it directly and are built
                            // with the second argument true, unlike top-level instructions.
                            addAll(it.instructions.map { instruction -> HelpInstructionViewItem(instruction, true) })
                        }
                    }
                    is HelpInstruction -> add(HelpInstructionViewItem(it))
                    else -> error("Unknown element $it")
                }
            }

            add(HelpExtraViewItem(APP_REPORTS_ID, strings.getString(R.string.report_title)))
            add(HelpExtraViewItem(ABOUT_ID, strings.getString(R.string.about_title)))
            if (waitingPageProvider.isAvailable()) {
                add(HelpExtraViewItem(LOGOUT_ID, strings.getString(R.string.logout_button)))
            }
        }

        // Both calls need an attached view. The `!!` throws otherwise.
        view!!.clearMenu()
        view!!.showMenuItems(menuItems)
    }

    fun onRefreshTriggered() {
        // Refreshes unconditionally. On success nothing happens here, so the menu changes only if
        // the root observable emits.
        helpProvider.updateHelp(type)
            .observeOn(Schedulers.mainThread())
            .doFinally { view!!.hideLoading() }
            .subscribe(
                {},
                {
                    // Unlike updateDataIfNeeded, the error shows even when elements are already
                    // displayed.
                    if (it is ApiException && it.error.isNetworkError) {
                        view!!.showRefreshError(strings.getString(R.string.generic_network_error))
                    } else {
                        view!!.showRefreshError(strings.getString(R.string.generic_unknown_error))
                    }
                }
            )
            .disposeAfterDetach()
    }

    private fun showTitle() {
        view?.setTitle(strings.getString(R.string.topics))
    }

    private fun subscribeToData() {
        // Each emission replaces helpElements, which rebuilds the menu through the delegate.
        helpProvider.getHelpRootObservable(type)
            .observeOn(Schedulers.mainThread())
            .subscribe { helpElements = it }
            .disposeAfterDetach()
    }

    private fun updateDataIfNeeded() {
        // The transformer calls the two lambdas to show and hide loading around the request.
        helpProvider.updateHelpIfNeeded(type)
            .compose(DelayedProgressSingleTransformer({ view?.showLoading() }, { view?.hideLoading() }))
            .observeOn(Schedulers.mainThread())
            .subscribe(
                {},
                {
                    // Errors show only when nothing is displayed, so cached content stays visible
                    // after a failed update.
                    if (helpElements.isEmpty()) {
                        if (it is ApiException && it.error.isNetworkError) {
                            view?.showError(strings.getString(R.string.generic_network_error))
                        } else {
                            view?.showError(strings.getString(R.string.generic_unknown_error))
                        }
                    }
                }
            )
            .disposeAfterDetach()
    }

    /**
     * These ids tie the extra items built in updateMenu to their handling in handleExtra.
     */
    companion object {
        private const val CHANGE_LANGUAGE_ID = "CHANGE_LANGUAGE_ID"
        private const val APP_REPORTS_ID = "APP_REPORTS_ID"
        private const val TEST_UTILS_ID = "TEST_UTILS_ID"
        private const val ABOUT_ID = "ABOUT_ID"
        private const val LOGOUT_ID = "LOGOUT_ID"
        private const val NOTIFICATIONS_ID = "NOTIFICATIONS_ID"
    }
}
