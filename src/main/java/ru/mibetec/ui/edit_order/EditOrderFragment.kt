/*
 * Implements the view side of the order-editing screen, which the presenter drives. onViewCreated
 * builds the adapter and wires each row action to a presenter call keyed by the address item's id.
 * The presenter then pushes lists through setAddressItems, toggles the submit area and progress
 * state, and opens dialogs whose buttons call back into the presenter. The adapter exists only
 * between onViewCreated and onDestroyView, so list updates must arrive inside that window. Back
 * presses and toolbar navigation both go to onSubmitClicked instead of closing the screen
 * directly.
 */
package ru.mibetec.ui.edit_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.ktx.moxyPresenter
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertMessageBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OrderDetailsEditing
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.ui.edit_order.databinding.EditOrderFragmentBinding
import my.delivery.R

class EditOrderFragment : BaseMoxyFragment<EditOrderPresenter>(), EditOrderView {

    /**
     * This must be assigned before onViewCreated, because the adapter is built with it there;
     * reading it unassigned throws.
     */
    lateinit var phoneFormatUtils: PhoneFormatUtils

    /**
     * The moxyPresenter delegate obtains the presenter through presenterProvider.
     */
    override val presenter: EditOrderPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * This is read lazily from the arguments that newInstance sets; without that argument the cast
     * to non-null String throws.
     */
    val orderId: String by lazy {
        arguments?.getSerializable(PARAM_ORDER_ID) as String
    }

    private val binding by viewBinding(EditOrderFragmentBinding::inflate)

    /**
     * This is nullable so onDestroyView can drop it along with the view.
     */
    private var adapter: EditOrderAdapter? = null

    override val screen: Screen
        get() = OrderDetailsEditing(orderId)

    /**
     * NETWORK_ERROR gets its own no-connection dialog, even when other codes are present; any
     * other set, including an empty one, gets the generic error dialog.
     */
    override fun showApiErrors(errors: Set<ApiErrorCode>) {
        if (errors.contains(ApiErrorCode.NETWORK_ERROR)) {
            DAlertDialog(
                requireContext(),
                AlertMessageBuilder(requireContext()).apply {
                    setTitle(R.string.editOrder_noConnectionMsg)
                    setMessage(R.string.editOrder_noConnectionDescMsg)
                    setPositiveButton(R.string.mobileCore_ok, null)
                }.create()
            ).show()
        } else {
            DAlertDialog(
                requireContext(),
                AlertMessageBuilder(requireContext()).apply {
                    setTitle(R.string.editOrder_error_title)
                    setMessage(R.string.editOrder_error_msg)
                    setPositiveButton(R.string.mobileCore_ok, null)
                }.create()
            ).show()
        }
    }

    override fun setAddressItems(viewItems: List<ViewTypedAdapter>) {
        // The !! requires a created view; a call after onDestroyView would throw.
        adapter!!.submitListWithDiff(viewItems)
    }

    override fun showSubmitOverlay() {
        // Confirms discarding the edits: "Yes" calls onCloseClicked, and "No" only dismisses the
        // dialog.
        DAlertDialog(
            requireContext(),
            AlertMessageBuilder(requireContext()).apply {
                setTitle(R.string.editOrder_cancelChangesTitle)
                setMessage(R.string.editOrder_cancelChangesMsg)
                setPositiveButton(R.string.editOrder_cancelChangesYes) { _, _ ->
                    presenter.onCloseClicked()
                }
                setNegativeButton(R.string.editOrder_cancelChangesNo, null)
            }.create()
        ).show()
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // GONE removes the whole submit container from the layout instead of just hiding it.
        binding.submitContainer.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showSubmitProgress() = with(binding) {
        // INVISIBLE keeps the button's space, so the progress bar appears in its place without
        // shifting the layout.
        applyChangesButton.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
        addressesList.isClickable = false
    }

    override fun showErrorMessage(changeDescription: String) {
        // Shows the given change description for confirmation; only the OK button proceeds to
        // confirmPaymentChanges.
        DAlertDialog(
            requireContext(),
            AlertMessageBuilder(requireContext()).apply {
                setTitle(R.string.editOrder_confirmChangesTitle)
                setMessage(changeDescription)
                setPositiveButton(R.string.editOrder_confirmChangesOk) { _, _ ->
                    presenter.confirmPaymentChanges()
                }
                setNegativeButton(R.string.editOrder_confirmChangesCancel, null)
            }.create()
        ).show()
    }

    override fun showWarning(title: String) = with(binding) {
        // The warning text is shown as the toolbar title.
        toolbar.title = title
    }

    override fun hideSubmitProgress() = with(binding) {
        applyChangesButton.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
        addressesList.isClickable = true
    }

    override fun closeScreen() {
        // Navigation back runs in the dismiss listener, not on the OK button, so it fires however
        // the dialog is dismissed.
        DAlertDialog(
            requireContext(),
            AlertMessageBuilder(requireContext()).apply {
                setTitle(R.string.editOrder_finishedTitle)
                setMessage(R.string.editOrder_finishedMsg)
                setPositiveButton(R.string.editOrder_finishedOk, null)
                setOnDismissListener { presenter.onBackClicked() }
            }.create()
        ).show()
    }

    override fun showServerMessage(addressDraftId: String) {
        // The draft id is captured by the lambda and passed to onAddressRemoved only if the user
        // confirms.
        DAlertDialog(
            requireContext(),
            AlertMessageBuilder(requireContext()).apply {
                setMessage(R.string.editOrder_removeAddressOrderTitle)
                setPositiveButton(R.string.editOrder_cancelChangesYes) { _, _ ->
                    presenter.onAddressRemoved(addressDraftId)
                }
                setNegativeButton(R.string.editOrder_cancelChangesNo, null)
            }.create()
        ).show()
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press; whether to close is left to the presenter.
        presenter.onSubmitClicked()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter after the view is destroyed keeps the fragment from holding it past
        // the view's lifetime.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            presenter.onSubmitClicked()
        }

        // Every row action except the phone edit hides the keyboard first; phone edits are
        // forwarded as they change, with the item's id.
        adapter = EditOrderAdapter(
            onChangeAddressClicked = {
                view.hideKeyboard()
                presenter.onChangeAddressClicked(it.id)
            },
            onChangeTimeClicked = {
                view.hideKeyboard()
                presenter.onChangeTimeClicked(it.id)
            },
            onContactPhoneChanged = { viewItem, phone ->
                presenter.onContactPhoneChanged(viewItem.id, phone)
            },
            onAddAddressClicked = {
                // Scroll to the last item before reloading the draft
                binding.addressesList.smoothScrollToPosition(adapter!!.itemCount - 1)
                presenter.reloadDraft()
            },
            onDeleteAddressClicked = {
                view.hideKeyboard()
                presenter.onAddressDetailsClicked(it.id)
            },
            phoneFormatUtils = phoneFormatUtils
        )

        binding.addressesList.apply {
            layoutManager = LinearLayoutManager(this@EditOrderFragment.context)
            // The qualified name is needed because inside apply, adapter refers to the
            // RecyclerView's own property.
            adapter = this@EditOrderFragment.adapter
        }
        binding.applyChangesButton.setOnClickListener {
            view.hideKeyboard()
            presenter.onSubmitChangesClicked()
        }
    }

    companion object {
        private const val PARAM_ORDER_ID = "order_id"

        /**
         * The id is stored as a Serializable under PARAM_ORDER_ID, which is where orderId reads it
         * back.
         */
        fun newInstance(orderId: String) = EditOrderFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PARAM_ORDER_ID, orderId)
            }
        }
    }
}
