/*
 * Lets the courier pick a bank from a bottom-sheet single-choice list and shows the chosen bank's
 * name in a text field. Taps on the overlay go to the presenter. The presenter decides whether to
 * open the list or show an error snackbar, and it calls back into showBankSelector,
 * showSelectedBank or showCannotChangeMessage. The index picked in the dialog is mapped back to a
 * BankItem, which the presenter stores and then re-renders.
 */
package com.zenberel.delivery.ui.banks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BankSelectorFragmentBinding
import com.zenberel.delivery.model.banks.local.BankItem
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showSingleChoiceDialogWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.viewBinding

class BankSelectorFragment : BaseMoxyFragment<BankSelectorPresenter>(), BankSelectorView {

    // region Views binding
    private val binding by viewBinding(BankSelectorFragmentBinding::inflate)

    // endregion

    // region MVP
    override val presenter: BankSelectorPresenter by
        MoxyKtxDelegate(mvpDelegate, BankSelectorPresenter::class.java.name + ".presenter") {
            // The presenter comes from presenterProvider and is kept by Moxy under this fixed tag.
            presenterProvider.get()
        }

    /**
     * Returns the bank picked in the dialog if there is one; otherwise it returns the bank that
     * matches the courier's bankId.
     */
    fun getSelectedBank(): BankItem? {
        return presenter.findSelectedBank()
    }

    /**
     * The index from onItemSelected maps back into this same banks list, so the items must stay in the
     * same order.
     */
    override fun showBankSelector(banks: List<BankItem>, selected: Int?) {
        showSingleChoiceDialogWithDefaults(
            AlertStyle.BOTTOM_SHEET_DIALOG,
            items = banks.map { SingleChoiceLayout.ChoiceItem(text = StringValue.Raw(it.localName)) },
            selected = selected,
            onItemSelected = { index ->
                presenter.setSelectedBank(banks[index])
            }
        )
    }

    override fun showCannotChangeMessage() {
        // Shown when the courier's bank_id field is not editable.
        showSnackbarForFragment(getString(my.delivery.R.string.profile_cannot_change), SnackbarPlus.Style.ERROR)
    }

    override fun showSelectedBank(bank: BankItem?) {
        // A null bank leaves the field without a name.
        binding.textInputEditText.setText(bank?.localName)
    }
    // endregion

    // region Life cycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Select bank
        binding.overlay.setOnClickListener {
            // Every tap asks the presenter, so the edit check runs again each time.
            presenter.onSelectClicked()
        }
    }

    // endregion
}
