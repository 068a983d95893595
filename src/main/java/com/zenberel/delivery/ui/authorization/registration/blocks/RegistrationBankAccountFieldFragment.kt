/*
 * Lets the user choose a bank and enter an account number and holder name for one registration
 * field, writing every change back into `field`. The bank list comes from the `BankAccount`
 * provider's network resource, created in onCreate and observed from onStart. Each non-empty list
 * rebuilds the spinner adapter and reselects the bank already stored in `field.bankId`. A tap on
 * an empty spinner forces a reload behind a progress dialog. Programmatic view updates run inside
 * runSuppressingListeners, so the listeners do not echo those values back into `field`.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import bank.BankAccount
import app.ui.binding.RegistrationBankAccountFieldBinding as RegistrationBankAccountFieldFragmentBinding
import com.zenberel.delivery.model.banks.local.BankItem
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountDetailsField
import com.zenberel.delivery.ui.authorization.registration.markHintRequired
import com.zenberel.delivery.ui.authorization.registration.markTextRequired
import com.zenberel.delivery.ui.banks.BankListAdapter as BankAdapter
import javax.inject.Inject
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.TextChangedWatcher
import ru.mibetec.base.utils.viewBinding

class RegistrationBankAccountFieldFragment : RegistrationFieldFragment<BankAccountDetailsField>() {
    companion object

    @Inject
    lateinit var bankProvider: BankAccount

    private lateinit var bankListNetworkResource: NetworkResource<List<BankItem>>

    private val binding by viewBinding(RegistrationBankAccountFieldFragmentBinding::inflate)

    private var banks = listOf<BankItem>()

    /**
     * True only while runSuppressingListeners runs its action; every selector and text listener
     * checks it before touching `field`.
     */
    private var updatingSelection = false

    private var progressDialog: DProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so onStart and forceBanksReload share the same
        // resource; onStart relies on this being initialized first.
        bankListNetworkResource = bankProvider.bankListResource()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        bankListNetworkResource.updateIfNeeded()
        // Null or empty payloads are ignored, so `banks` stays empty and a spinner tap keeps
        // triggering forceBanksReload; each non-empty emission rebuilds the adapter and restores
        // the selection.
        bankListNetworkResource.observeState().observeOn(Schedulers.main()).subscribe {
            if (!it.payload.isNullOrEmpty()) {
                banks = it.payload!!
                setupBankAdapter()
                updateSelectedBank()
            }
        }.disposeBeforeStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the parent's hierarchy state saving and restoring away from these views; their
        // contents are refilled from `field` further down instead.
        view.isSaveFromParentEnabled = false
        binding.selector.setOnSpinnerClickListener {
            if (banks.isEmpty()) {
                forceBanksReload()
            }
        }
        binding.selector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                if (updatingSelection) {
                    return
                }
                field.bankId = null
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (updatingSelection) {
                    return
                }
                // Position 0 holds the null placeholder, so choosing it yields null and leaves the
                // previously stored `bankId` unchanged.
                val newSelection = (binding.selector.adapter as BankAdapter).getItem(position) as BankItem?
                if (newSelection != null) {
                    field.bankId = newSelection.bankId
                }
            }
        }
        // Caps typed and pasted account numbers at `field.maxLength` characters.
        binding.accountNumberEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(field.maxLength))
        binding.accountNumberEditText.addTextChangedListener(
            TextChangedWatcher {
                if (!updatingSelection) {
                    field.bankAccountNumber = it
                }
            },
        )
        binding.accountHolderNameEditText.addTextChangedListener(
            TextChangedWatcher {
                if (!updatingSelection) {
                    field.bankAccountHolderName = it
                }
            },
        )


        if (field.isRequired) {
            binding.run {
                bankSelectorLabel.markTextRequired()
                accountNumberEditText.markHintRequired()
                accountHolderNameEditText.markHintRequired()
            }
        }
        if (!field.isBankAccountNumberUsed) {
            binding.accountNumberEditText.visibility = View.GONE
        }

        if (!field.isBankAccountHolderNameUsed) {
            binding.accountHolderNameEditText.visibility = View.GONE
        }

        // setText fires the TextChangedWatchers, so suppression stops the initial values being
        // written straight back into `field`.
        runSuppressingListeners {
            binding.accountNumberEditText.setText(field.bankAccountNumber, TextView.BufferType.EDITABLE)
            binding.accountHolderNameEditText.setText(field.bankAccountHolderName, TextView.BufferType.EDITABLE)
        }

        // Each view is tagged with the `RegistrationParam` name of the value it edits.
        binding.selector.tag = RegistrationParam.BANK_ID.paramName
        binding.accountNumberEditText.tag = RegistrationParam.BANK_ACCOUNT_NUMBER.paramName
        binding.accountHolderNameEditText.tag = RegistrationParam.BANK_ACCOUNT_HOLDER_NAME.paramName
    }

    private fun setupBankAdapter() {
        val adapterData = ArrayList<BankItem?>()
        // A leading null entry shifts every bank by one, so `banks[i]` sits at adapter position i
        // + 1; three banks give four spinner entries.
        adapterData.add(null)
        adapterData.addAll(banks)
        val bankAdapter = BankAdapter(context, adapterData)
        binding.selector.adapter = bankAdapter
    }

    private fun updateSelectedBank() {
        runSuppressingListeners {
            // Leaves the spinner on its current entry when no bank is stored or the stored id is
            // absent from the loaded list.
            val currentBankId = field.bankId ?: return@runSuppressingListeners
            val selectedBank = banks.firstOrNull { it.bankId == currentBankId } ?: return@runSuppressingListeners
            // Searches the adapter's list, which includes the null offset, so a match on
            // `banks[1]` gives index 2.
            val bankIndex = (binding.selector.adapter as BankAdapter).banks.indexOfFirst { it != null && it.bankId == selectedBank.bankId }
            binding.selector.setSelection(bankIndex)
        }
    }

    private fun forceBanksReload() {
        bankListNetworkResource
            .update()
            .observeOn(Schedulers.main())
            .doOnSubscribe { showProgressDialog() }
            .doFinally { hideProgressDialog() }
            .subscribe(
                { },
                {
                    showAlertDialogWithCallbacksAndDefaults(
                        icon = AlertIcon.ErrorIcon,
                        message = getString(R.string.cannot_get_bank_list),
                    )
                },
            ).disposeBeforeStop()
    }

    private fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun showProgressDialog() {
        // Kept in a field so the doFinally step in forceBanksReload can dismiss it after either
        // success or error.
        progressDialog = DProgressDialog.show(context, null, getString(R.string.please_wait))
        progressDialog!!.show()
    }

    // Runs the action while view listeners skip writing back to the field.
    private fun runSuppressingListeners(action: () -> Unit) {
        updatingSelection = true
        action()
        updatingSelection = false
    }
}
