/*
 * Builds the content of the ban screen from the current courier and handles the screen's
 * navigation. On attach it renders once from the cached courier and again on every courier update.
 * Each render turns the ban title, reason, end date, debt and reason-specific shortcuts into
 * adapter items, sent to BannedView with the continue-button state. Server-provided ban texts win
 * over translations keyed by the lowercased ban reason. All navigation goes through the Cicerone
 * router and ScreenFactory.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import items.ActionItem
import items.BalanceDebtItem
import items.BanInfoItem
import java.math.BigDecimal
import java.util.Locale
import my.delivery.R
import navigation.Router
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterContract
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.DebtInstructionsOpenedEvent
import ru.mibetec.model.analytics.events.Logout
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Ban
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.LogoutReason

class BannedPresenter(
    private val appConfigProvider: AppConfigSource,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatterContact: DateFormatterContract,
    private val strings: Strings,
    private val waitingPageProvider: WaitingPageProviderContract,
    private val screenFactory: ScreenFactory,
    private val router: Router,
    private val courierProvider: CourierProvider,
) : BaseMoxyPresenter<BannedView>() {

    /**
     * Reads the provider on every access instead of caching, so back handling always sees the
     * latest courier; it may be null.
     */
    private val courier: Courier?
        get() = courierProvider.courier

    /**
     * The first call renders the cached value, so the screen is not empty before the stream emits.
     * Emissions with a null value are ignored, so the last items stay on screen.
     * disposeBeforeDetach ends the subscription when the view detaches.
     */
    override fun onAttachView(view: BannedView) {
        updateItems(courier)
        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe {
                it.value?.let { courier -> updateItems(courier) }
            }
            .disposeBeforeDetach()
    }

    fun handleBackPressed(): Boolean {
        // A null courier gives null == true, which is false, so it falls through to the waiting
        // page.
        return if (courier?.isBanEffective == true) {
            false
        } else {
            goToWaitingPage()
            true
        }
    }

    // Prefers the reason-specific string "<key>_<code>", falling back to the plain key.
    private fun getBanString(key: String, code: String?): String {
        val default = "${key}"

        // For example, key "ban_title" with code "cod_balance_debt" tries
        // "ban_title_cod_balance_debt", then "ban_title"; if neither exists, error() throws
        // IllegalStateException.
        return if (code != null) {
            strings.getTranslation("${key}_${code}")
                ?: strings.getTranslation(default)
        } else {
            strings.getTranslation(default)
        } ?: error("no default string for '${key}' found (code='${code}'")
    }

    private fun updateItems(courier: Courier?) {
        val banReason = courier?.getBan()?.reasonCode
        // Locale.ROOT keeps the lowercased enum name stable on every device locale, so
        // COD_BALANCE_DEBT always becomes "cod_balance_debt" for the translation key.
        val courierBanCode = banReason?.name?.lowercase(Locale.ROOT)
        // Extra navigation actions are offered only for bans without an end date
        val degraded = courier?.banDuration == null

        val newItems = buildList<ViewTypedAdapter> {
            // A server-sent title wins; a null courier gives a null code, so only the plain
            // "ban_title" key is tried.
            val title = courier?.getBanTitle()
                ?: getBanString(
                    "ban_title",
                    courierBanCode,
                )
            // The message is the reason alone or, when banDuration is set, the reason, an empty
            // line and the formatted "limited until" date.
            val message = buildString {
                append(courier?.getBanReason() ?: getBanString("ban_reason", courierBanCode))
                if (courier?.banDuration != null) {
                    // Inside this branch courier is known to be non-null, because
                    // courier?.banDuration was non-null.
                    val limitedUntil = courier.banDuration
                        ?.let { dateFormatterContact.format(DateFormatter.Format.DATE_TIME_MEDIUM, it) }
                        ?.let { strings.getFormattedString(R.string.waiting_page_banned_limited_until_format, it) }
                    appendLine()
                    appendLine()
                    append(limitedUntil)
                }
            }

            // The ban info item is always added first, so the list is never empty.
            add(
                BanInfoItem(
                    R.drawable.ic_ban_locker,
                    title,
                    message
                )
            )
            // isNotZero drops a zero debt, so the debt row is shown only for a non-zero amount.
            val balanceDebt = courier?.getBan()?.debt?.takeIf { it.isNotZero() }

            if (balanceDebt != null) {
                add(createBalanceDebtItem(balanceDebt))
            }
            // A null courier also counts as degraded and gets these shortcuts.
            if (degraded) {
                add(
                    ActionItem(
                        R.drawable.ic_quick_link_wallet,
                        strings.getString(R.string.ban_screen_action_wallet)
                    ) {
                        // newRootChain replaces the back stack with main and then wallet, so back
                        // from the wallet leads to main rather than this screen.
                        router.newRootChain(
                            screenFactory.createMainScreen(),
                            screenFactory.createWalletScreen()
                        )
                    }
                )
                add(
                    ActionItem(
                        R.drawable.ic_bar_chart,
                        strings.getString(R.string.ban_screen_action_statistics)
                    ) {
                        router.newRootChain(
                            screenFactory.createMainScreen(),
                            screenFactory.createStatisticsScreen()
                        )
                    }
                )

                // Only for the COD balance-debt reason. Completed orders is pushed on top of this
                // screen, and support opens chat through the view.
                if (banReason == Ban.Reason.COD_BALANCE_DEBT) {
                    add(
                        ActionItem(
                            R.drawable.ic_parcel,
                            strings.getString(R.string.ban_screen_action_completed_orders)
                        ) { router.navigateTo(screenFactory.createCompletedOrdersScreen()) }
                    )
                    add(
                        ActionItem(
                            R.drawable.ic_tab_chat_unselected,
                            strings.getString(R.string.ban_screen_action_support)
                        ) { viewState.showChat() }
                    )
                }
            }
        }

        // Both commands use AddToEndSingle, so a reattached view gets only the latest list and
        // button state. isBanEffective of null counts as false, which shows the button.
        viewState.showItems(newItems)
        viewState.setContinueButtonEnabled(!(courier?.isBanEffective ?: false))
    }

    fun goToWaitingPage() {
        // Refresh is requested before the router resets to its root and opens the waiting page on
        // top.
        waitingPageProvider.refresh()
        with(router) {
            backTo(null)
            navigateTo(screenFactory.createWaitingPageScreen())
        }
    }

    override fun onDetachView(view: BannedView) {
        // Nothing to release here; subscriptions are disposed before detach.
    }

    fun onLogoutRequested() {
        // showLogOutConfirmation falls under the interface's OneExecution strategy, so the dialog
        // is not replayed when the view reattaches.
        viewState.showLogOutConfirmation(
            strings.getString(R.string.logout_dialog_title),
            strings.getString(R.string.logout_dialog_message),
            strings.getString(R.string.logout_button),
            strings.getString(R.string.cancel),
        )
    }

    fun confirmLogout() {
        // Logs the event before logout; the router then resets to its root and opens login.
        Analytics.logEvent(Logout)
        courierProvider.logout(LogoutReason.MANUAL_LOGOUT)
        with(router) {
            backTo(null)
            navigateTo(screenFactory.createLoginScreen())
        }
    }

    /**
     * Picks one of three actions. The client top-up flag wins and gives a top-up action; otherwise
     * a non-null instructions URL gives a pay-debt action that logs analytics; otherwise no
     * action. The url default is read from server config on each call.
     */
    private fun createBalanceDebtItem(
        amount: BigDecimal,
        url: String? = appConfigProvider.serverConfig.balanceTopUpInstructionsUrl,
    ): BalanceDebtItem {
        return if (appConfigProvider.clientConfig.isBalanceTopUpEnabled) {
            BalanceDebtItem(
                strings.formatPairs(
                    R.string.ban_debt, "debt" to currencyFormatUtils.format(amount)
                ),
                BalanceDebtItem.BalanceDebtAction(
                    strings.getString(R.string.ban_screen_action_top_up),
                ) {
                    router.navigateTo(screenFactory.createTopUpScreen())
                }
            )
        } else if (url != null) {
            BalanceDebtItem(
                strings.formatPairs(
                    R.string.ban_debt, "debt" to currencyFormatUtils.format(amount)
                ),
                BalanceDebtItem.BalanceDebtAction(
                    strings.getString(R.string.ban_screen_action_pay_debt),
                ) {
                    Analytics.logEvent(DebtInstructionsOpenedEvent(TopUpEvents.Source.WAITING_PAGE))

                    router.navigateTo(
                        screenFactory.createPayDebtScreen(
                            url,
                            strings.getString(R.string.instruction),
                            strings.getString(R.string.error_unknown),
                        )
                    )
                }
            )
        } else {
            BalanceDebtItem(
                strings.formatPairs(
                    R.string.ban_debt, "debt" to currencyFormatUtils.format(amount)
                ),
                null
            )
        }
    }
}
