/*
 * The contract the presenter uses to drive the filter selection screen: setting titles, showing or
 * hiding buttons, the list, loading and error states, buyout options and alerts.
 */
package com.zenberel.delivery.ui.order_filter

import java.math.BigDecimal
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

interface OrderFiltersSelectionView {

    fun setSubtitle(title: CharSequence)
    fun setButtonTitle(title: CharSequence)
    fun blockTouches()
    fun unblockTouches()
    fun expandBottomPanel()
    /**
     * The fragment declares no dismiss of its own, so this is met by the one it inherits from
     * BaseMvpDialogFragment.
     */
    fun dismiss()
    fun showFormItems(items: List<ViewTypedAdapter>)
    fun hidePrimaryForm()

    fun setPrimaryTitle(title: CharSequence)
    fun setResetButtonTitle(title: CharSequence)
    fun showPrimaryButton()
    fun showResetButton()
    fun hideResetButton()
    fun showApplyButton()
    fun hideSaveButton()
    fun hideTotal()

    fun showLoadingIndicator()
    fun hideLoadingIndicator()

    fun showError(errorMessage: String, retryButtonTitle: String)

    fun showBuyoutOptions(options: List<BuyoutOption>)

    /**
     * A null amount leaves no option selected.
     */
    fun selectBuyoutOption(amount: BigDecimal?)

    fun setAmountText(amount: String)

    fun showKeyboard()

    fun hideKeyboard()

    fun setHint(title: CharSequence)
    fun showOnboarding()
    fun hideOnboarding()
    fun showBanner(title: CharSequence)
    fun hideErrorBanner()

    fun showRetryState()
    fun hideRetryState()

    fun showErrorDialog(errorMessage: String)

    /**
     * The implementation reports the user's choice back to the presenter as onThermoboxConfirmed
     * or onThermoboxDeclined.
     */
    fun showThermoboxFilterWarning(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence,
    )
}
