/*
 * Presenter for a screen where the courier picks order filters. The filter list is loaded once
 * from the repository and cached in memory. Each tap builds a new list through replaceFilter and
 * redraws it. The buyout filter opens an amount editor, and the thermobox filter asks for
 * confirmation before it turns on. Saving persists the list and can optionally request the working
 * state. It then shows a one-time onboarding, tracked by a counter in SharedPreferences, or
 * expands the bottom panel. Mode records which screen is shown and drives back and close handling.
 */
package com.zenberel.delivery.ui.order_filter

import android.content.SharedPreferences
import java.math.BigDecimal
import my.delivery.R
import io.reactivex.Completable
import schedulers.Schedulers
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.isGreaterThanZero
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_filter.OrderFilterRepository
import ru.mibetec.model.order_filter.local.OrderFilter
import ru.mibetec.model.order_filter.local.OrderFilterType
import com.zenberel.delivery.ui.order_filter.items.buyout.OrderFilterBuyoutInputViewItem
import com.zenberel.delivery.ui.order_filter.items.filter.OrderFilterViewItem
import com.zenberel.delivery.ui.order_filter.items.space.OrderFiltersSpaceViewItem
import com.zenberel.delivery.ui.order_filter.items.title.OrderFiltersTitleViewItem

/**
 * When enableWorkingModeOnSuccess is true, a successful save is followed by a request to switch
 * the courier's working state on.
 */
class OrderFiltersSelectionPresenter(
    private val enableWorkingModeOnSuccess: Boolean,
    private val orderFilterProvider: OrderFilterRepository,
    private val appConfigProvider: AppConfigSource,
    private val preferences: SharedPreferences,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val courierProvider: CourierProvider,
    private val locationTrackingProvider: LocationTrackingProvider
) : BasePresenter<OrderFiltersSelectionView>() {

    companion object {
        /**
         * Интервалы между элементами
         */
        private const val itemSpacing = 8
    }

    /**
     * Current screen state: the filter list, the buyout amount editor, or the onboarding guide.
     */
    private enum class Mode {
        FILTERS,
        BUYOUT,
        ONBOARDING
    }

    /**
     * Null until the first successful load. Handlers that dereference it with !! assume that load
     * has completed.
     */
    private var filters: List<OrderFilter>? = null
    /**
     * The buyout filter being edited. applyBuyoutAmount requires that this was set by
     * applyBuyoutFilter or editBuyoutFilter.
     */
    private var buyoutFilter: OrderFilter? = null
    /**
     * Draft amount while editing. Null, zero or a negative value makes applyBuyoutAmount clear the
     * filter.
     */
    private var buyoutAmount: BigDecimal? = null
    private var thermoboxFilter: OrderFilter? = null
    private var mode: Mode = Mode.FILTERS
    /**
     * Read from and written to preferences on every access, so the value survives restarts. Only
     * zero versus non-zero matters: onSaveClicked shows onboarding when it is 0, and
     * showOnboarding increments it.
     */
    private var onboardingDisplayCount: Int
        get() = preferences.getInt("onboarding_display_count", 0)
        set(value) = preferences.edit().putInt("onboarding_display_count", value).apply()

    override fun onViewAttached(view: OrderFiltersSelectionView) {
        view.setResetButtonTitle(strings.getString(R.string.courier_order_filters_cancel_button))
        view.setSubtitle(strings.getString(R.string.courier_order_filters_save_button))
        view.setButtonTitle(strings.getString(R.string.done))
        view.showResetButton()
        view.hideTotal()
        view.hideSaveButton()
        // On reattach the cached list is redrawn instead of loading it again.
        if (this.filters == null) loadFilters() else showFilterList(this.filters!!)
    }

    private fun loadFilters() {
        // On subscribe the form and onboarding are hidden behind the spinner. On failure an error
        // with a retry action is shown, which leads back here through reloadFilters.
        val disposable = orderFilterProvider.loadCurrentFilters()
            .observeOnUi()
            .doOnSubscribe {
                view!!.hideOnboarding()
                view!!.hidePrimaryForm()
                view!!.showLoadingIndicator()
            }
            .subscribe({
                this.filters = it
                showFilterList(it)
            }, {
                view!!.hideLoadingIndicator()
                view!!.hidePrimaryForm()
                view!!.showError(
                    strings.getString(R.string.generic_unknown_error),
                    strings.getString(R.string.retry)
                )
            })
        // Ties the subscription to the presenter's lifetime.
        disposable.disposeWithPresenter()
    }

    private fun showFilterList(filters: List<OrderFilter>) {
        mode = Mode.FILTERS
        view!!.showResetButton()
        view!!.showApplyButton()
        view!!.hideSaveButton()
        view!!.hideLoadingIndicator()
        view!!.hideOnboarding()
        view!!.showFormItems(buildFilterItems(filters))
    }

    private fun showBuyoutEditor() {
        mode = Mode.BUYOUT
        view!!.hidePrimaryForm()
        view!!.hideResetButton()
        view!!.hideTotal()
        view!!.showPrimaryButton()
        view!!.showBanner(strings.getString(R.string.courier_order_filter_buyout_amount_editing_title))
        // Each preset from the client config becomes an option that pairs the raw amount with its
        // formatted label.
        val fixedAmounts = appConfigProvider.getClientConfig().getBuyoutAmountPresets()
            .map { BuyoutOption(it, currencyFormatUtils.format(it)) }
        view!!.showBuyoutOptions(fixedAmounts)
        // The field is left empty unless the amount is positive. For example, 500 shows as
        // formatted currency, while 0 or null shows an empty field.
        val text = buyoutAmount
            ?.takeIf { it.isGreaterThanZero() }
            ?.let { amount -> currencyFormatUtils.format(amount).toString() }
            ?: ""
        view!!.setAmountText(text)

        view!!.selectBuyoutOption(buyoutAmount)
        view!!.showKeyboard()
    }

    /**
     * Tapping an applied buyout filter switches it off without opening the editor, and its value
     * is kept. Tapping an unapplied one opens the editor, prefilled with the stored value.
     */
    private fun applyBuyoutFilter(filter: OrderFilter) {
        buyoutFilter = filter
        buyoutAmount = filter.value
        if (filter.isApplied) {
            replaceFilter(filter.id, filter.copy(isApplied = false))
        } else {
            showBuyoutEditor()
        }
    }

    /**
     * Turning thermobox off needs no confirmation. Turning it on shows a dialog, whose answer
     * arrives through onThermoboxConfirmed or onThermoboxDeclined.
     */
    private fun selectThermoboxFilter(filter: OrderFilter) {
        thermoboxFilter = filter
        if (filter.isApplied) {
            replaceFilter(filter.id, filter.copy(isApplied = false))
        } else {
            view!!.showThermoboxFilterWarning(
                strings.getString(R.string.courier_order_filter_thermobox_confirmation_title),
                strings.getString(R.string.courier_order_filter_thermobox_confirmation_message),
                strings.getString(R.string.courier_order_filter_thermobox_confirmation_accept_button),
                strings.getString(R.string.courier_order_filter_thermobox_confirmation_decline_button)
            )
        }
    }

    private fun toggleFilter(filter: OrderFilter) {
        val updated = filter.copy(isApplied = !filter.isApplied)
        replaceFilter(filter.id, updated)
    }

    /**
     * Maps to a new list, swapping only the element with a matching id and keeping the order. The
     * list is redrawn, which also puts the screen back into FILTERS mode.
     */
    private fun replaceFilter(filterId: Int, updated: OrderFilter) {
        val filters = this.filters!!.map { if (it.id == filterId) updated else it }
        this.filters = filters
        showFilterList(filters)
    }

    /**
     * Null becomes ZERO, so applying afterwards clears the filter. The text field is not rewritten
     * here.
     */
    fun setBuyoutAmount(amount: BigDecimal?) {
        buyoutAmount = amount ?: BigDecimal.ZERO
        view!!.selectBuyoutOption(buyoutAmount)
    }

    /**
     * Unlike setBuyoutAmount, this also rewrites the text field, for example after a preset is
     * picked.
     */
    fun updateBuyoutAmount(amount: BigDecimal) {
        buyoutAmount = amount
        view!!.selectBuyoutOption(buyoutAmount)
        view!!.setAmountText(currencyFormatUtils.format(amount))
    }

    /**
     * A null, zero or negative amount leaves the filter unapplied with its value removed. An
     * amount of 300, for example, applies the filter with value 300.
     */
    fun applyBuyoutAmount() {
        val amount = buyoutAmount
        val filter = buyoutFilter!!
        if (amount == null || !amount.isGreaterThanZero()) {
            replaceFilter(filter.id, filter.copy(isApplied = false, value = null))
        } else {
            replaceFilter(filter.id, filter.copy(isApplied = true, value = amount))
        }
        view!!.hideKeyboard()
        view!!.hideErrorBanner()
        showFilterList(filters!!)
    }

    /**
     * Opens the editor for the filter's current value without toggling the filter.
     */
    fun editBuyoutFilter(id: Int) {
        val filter = filters!!.find { it.id == id }!!
        buyoutFilter = filter
        buyoutAmount = filter.value
        showBuyoutEditor()
    }

    fun onCancelClicked() {
        view!!.expandBottomPanel()
    }

    fun onDoneClicked() {
        view!!.expandBottomPanel()
    }

    /**
     * Close requests are ignored during onboarding. The guide leaves only through back or close().
     */
    fun onCloseRequested() {
        if (mode == Mode.ONBOARDING) return
        view!!.dismiss()
    }

    /**
     * In BUYOUT mode, back returns to the list without applying the draft amount. In ONBOARDING
     * mode, it dismisses the screen.
     */
    fun onBackPressed() {
        when (mode) {
            Mode.FILTERS -> view!!.expandBottomPanel()
            Mode.BUYOUT -> {
                view!!.hideKeyboard()
                view!!.hideErrorBanner()
                showFilterList(filters!!)
            }
            Mode.ONBOARDING -> view!!.dismiss()
        }
    }

    fun close() {
        view!!.dismiss()
    }

    /**
     * The id must exist in the loaded list. The filter type chooses between the buyout editor,
     * thermobox confirmation and a plain toggle.
     */
    fun onFilterClicked(id: Int) {
        val filter = filters!!.find { it.id == id }!!
        when (filter.type) {
            OrderFilterType.FILTER_BUYOUT_AMOUNT -> applyBuyoutFilter(filter)
            OrderFilterType.FILTER_THERMOBOX -> selectThermoboxFilter(filter)
            else -> toggleFilter(filter)
        }
    }

    fun reloadFilters() {
        loadFilters()
    }

    /**
     * The layout is a title, then a spacer of itemSpacing before each filter's row, then a final
     * spacer of 40. An applied buyout filter adds an input item showing its value, or zero. For
     * example, two plain filters give title, space, row, space, row, space: six items.
     */
    private fun buildFilterItems(filters: List<OrderFilter>): List<ViewTypedAdapter> {
        return buildList {
            add(OrderFiltersTitleViewItem(strings.getString(R.string.courier_order_filters_title)))
            filters.forEach { filter ->
                add(OrderFiltersSpaceViewItem(itemSpacing))
                when (filter.type) {
                    OrderFilterType.FILTER_BUYOUT_AMOUNT -> {
                        add(OrderFilterViewItem(filter.id, filter.name, null, filter.isApplied))
                        if (filter.isApplied) {
                            val hint = strings.getString(R.string.courier_order_filter_buyout_amount_editing_hint)
                            val amountText = currencyFormatUtils.format(filter.value ?: BigDecimal.ZERO)
                            add(OrderFilterBuyoutInputViewItem(filter.id, hint, amountText, isDisplayingError = false))
                        }
                    }
                    OrderFilterType.FILTER_THERMOBOX -> {
                        val subtitle = strings.getString(R.string.courier_order_filter_thermobox_subtitle)
                        add(OrderFilterViewItem(filter.id, filter.name, subtitle, filter.isApplied))
                    }
                    else -> add(OrderFilterViewItem(filter.id, filter.name, null, filter.isApplied))
                }
            }
            add(OrderFiltersSpaceViewItem(40))
        }
    }

    fun onSaveClicked() {
        // The andThen argument is built when onSaveClicked runs, so the last location is read at
        // that moment. A null location passes null coordinates. Errors from the working-state
        // request are swallowed by onErrorComplete, so only a failed save reaches the error
        // callback.
        val disposable = orderFilterProvider.saveFilters(filters!!)
            .andThen(
                if (enableWorkingModeOnSuccess) {
                    val location = locationTrackingProvider.lastLocation
                    this.courierProvider.changeWorkingStateRequest(true, location?.latitude, location?.longitude).ignoreElement().onErrorComplete()
                } else Completable.complete()
            )
            .observeOn(Schedulers.mainThread())
            .compose(DelayedProgressCompletableTransformer({ view!!.showRetryState() }, { view!!.hideRetryState() }))
            .doOnSubscribe { view!!.blockTouches() }
            .doFinally { view!!.unblockTouches() }
            .subscribe({
                // Onboarding appears on the first successful save only, while the counter is still
                // 0.
                if (onboardingDisplayCount == 0) showOnboarding()
                else {
                    view!!.expandBottomPanel()
                }
            }, {
                view!!.showErrorDialog(strings.getString(R.string.generic_unknown_error))
            })
        disposable.disposeWithPresenter()
    }

    /**
     * The counter is incremented before the guide is shown, so later saves skip it.
     */
    private fun showOnboarding() {
        mode = Mode.ONBOARDING
        onboardingDisplayCount += 1
        view!!.setPrimaryTitle(strings.getString(R.string.courier_order_filters_guide_title))
        view!!.setHint(strings.getString(R.string.courier_order_filters_action_button))
        view!!.showOnboarding()
        view!!.expandBottomPanel()
    }

    /**
     * Uses the snapshot taken when the filter was tapped. replaceFilter finds the filter in the
     * current list by id.
     */
    fun onThermoboxConfirmed() {
        replaceFilter(thermoboxFilter!!.id, thermoboxFilter!!.copy(isApplied = true))
    }

    fun onThermoboxDeclined() {
        replaceFilter(thermoboxFilter!!.id, thermoboxFilter!!.copy(isApplied = false))
    }
}
