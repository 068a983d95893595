/*
 * Renders the withdrawal screen and forwards user actions to WithdrawPresenter, which Moxy obtains
 * from presenterProvider. Typed amounts pass through AmountTextWatcher to
 * presenter.onAmountChanged, and the cancel and withdraw buttons call onBackPressed and
 * onWithdrawPressed. The presenter drives the screen back through the WithdrawView methods, which
 * switch the visibility of the description, the commission notice, the progress bar and the
 * withdraw button, and show snackbars.
 */
package com.zenberel.delivery.ui.withdrawal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WithdrawFragmentBinding
import io.intercom.android.sdk.utilities.KeyboardUtils
import java.math.BigDecimal
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.viewBinding
import textwatcher.AmountTextWatcher

class WithdrawFragment : BaseMoxyFragment<WithdrawPresenter>(), WithdrawView {

    private val binding by viewBinding(WithdrawFragmentBinding::inflate)

    /**
     * Must be injected before onViewCreated, because the amount watcher is given this formatter
     * there.
     */
    @Inject
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    override val presenter: WithdrawPresenter by moxyPresenter { presenterProvider.get() }

    private fun onCloseClick(view: View) {
        presenter.onBackPressed()
    }

    private fun onWithdrawButtonClick(view: View) {
        presenter.onWithdrawPressed()
    }

    override fun showDescription(description: CharSequence) {
        binding.description.text = description
        binding.description.visibility = View.VISIBLE
    }

    override fun showAmount(amount: BigDecimal) {
        // setText fires the AmountTextWatcher added in onViewCreated, so this amount may come back
        // to the presenter through onAmountChanged.
        binding.amountEditText.setText(amount.toString())
    }

    override fun hideNotice() {
        binding.withdrawCommissionNotice.text = ""
        // INVISIBLE keeps the notice's layout space so the form does not shift, unlike the
        // description, which uses GONE.
        binding.withdrawCommissionNotice.visibility = View.INVISIBLE
    }

    override fun showSuccessMessage(message: String) {
        showSnackbarForFragment(this, message, SnackbarPlus.Style.SUCCESS)
    }

    override fun showProgressIndicator() {
        binding.progress.visibility = View.VISIBLE
        // The button is hidden while progress shows, so a second withdrawal cannot be tapped
        // during a request.
        binding.withdrawButton.visibility = View.GONE
    }

    override fun hideProgressIndicator() {
        binding.progress.visibility = View.GONE
        binding.withdrawButton.visibility = View.VISIBLE
    }

    override fun hideKeyboard() {
        // The view is null when the fragment has no view hierarchy, and then nothing is done.
        view?.let {
            KeyboardUtils.hideKeyboard(it)
        }
    }

    override fun showError(message: String) {
        showSnackbarForFragment(this, message, SnackbarPlus.Style.ERROR)
    }

    override fun showNotice(notice: CharSequence) {
        binding.withdrawCommissionNotice.text = notice
        binding.withdrawCommissionNotice.visibility = View.VISIBLE
    }

    override fun hideDescription() {
        binding.description.text = ""
        binding.description.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding inflates the layout, and every view method works on the views it created.
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(binding) {
            // Every amount the watcher parses goes to the presenter, and the presenter's observer
            // updates the commission notice.
            amountEditText.addTextChangedListener(
                AmountTextWatcher(
                    currencyFormatUtils = currencyFormatUtils,
                    onAmountChanged = { presenter.onAmountChanged(it) }
                )
            )
            cancelButton.setOnClickListener(::onCloseClick)
            withdrawButton.setOnClickListener(::onWithdrawButtonClick)
        }
    }
}
