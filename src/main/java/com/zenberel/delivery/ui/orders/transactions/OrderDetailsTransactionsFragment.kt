/*
 * Shows an order's transactions in an order-details tab and offers a download of its invoice.
 * onViewCreated embeds a TransactionsFragment for the order on a fresh start only. It also sets
 * the contract notice and wires the invoice button, and onOrderLoaded keeps that button's
 * visibility in step with hasInvoice. A tap leads to loadOrderInvoice, which downloads through
 * InvoiceProvider behind a progress indicator and opens the file, or shows a generic error.
 * loadDisposable blocks parallel downloads and is disposed in onDestroyView.
 */
package com.zenberel.delivery.ui.orders.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.OrderDetailsTransactionsFragmentBinding
import com.zenberel.delivery.model.order.invoices.InvoiceProvider
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import com.zenberel.delivery.ui.transactions.TransactionsFragment
import io.reactivex.disposables.Disposable
import java.io.File
import javax.inject.Inject
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.FileHelper
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OrderDetailsTransactions
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.toDisplayId

class OrderDetailsTransactionsFragment : OrderDetailsTabFragment() {
    private val binding by viewBinding(OrderDetailsTransactionsFragmentBinding::inflate)

    @Inject
    lateinit var strings: Strings

    @Inject
    lateinit var invoiceProvider: InvoiceProvider
    private var loadDisposable: Disposable? = null
    private fun loadOrderInvoice() {
        // A download is already running
        if (loadDisposable?.isDisposed == false) return

        // Progress appears on subscribe and is hidden in doFinally, so it clears after success or
        // error alike. The downloaded file goes to openInvoice; any error goes to
        // showUnknownErrorDialog.
        loadDisposable =
            invoiceProvider.download(order.toDisplayId())
                .observeOnUi()
                .doOnSubscribe { binding.progress.setVisibleOrGone(true) }
                .doFinally { binding.progress.setVisibleOrGone(false) }
                .subscribe({ openInvoice(it) }, { showUnknownErrorDialog() })
    }

    private fun openInvoice(file: File) {
        // requireContext throws if the fragment is no longer attached when the download completes.
        FileHelper.openFile(requireContext(), file)
    }

    private fun showUnknownErrorDialog() {
        showAlertDialogWithCallbacksAndDefaults(
            message = getString(R.string.error_unknown)
        )
    }

    private val tab = OrderDetailsActivity.Tab.TRANSACTIONS
    override val screen: Screen get() = OrderDetailsTransactions(order.id)
    /**
     * True only while the scroller is not at its top.
     */
    override fun isTabEnabled() = binding.scroller.canScrollVertically(-1)
    override fun getTab() = tab
    override fun onOrderLoaded(order: Order, previousOrder: Order?) {
        // Re-evaluated on every order update, so the button appears or disappears as the invoice
        // becomes available or not.
        binding.downloadInvoiceButton.setVisibleOrGone(order.hasInvoice())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After a restore, the child fragment manager already holds the transactions list, so
        // adding it again would show it twice. The order id is converted to Long for
        // newInstanceForOrder.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .add(R.id.container, TransactionsFragment.newInstanceForOrder(order.id.toLong()))
                .commit()
        }

        binding.notice.text = strings.getString(R.string.order_details_transactions_notice)
        // The notice is shown only for contract orders.
        binding.notice.setVisibleOrGone(order.isContractOrder())

        binding.downloadInvoiceButton.text = strings.getString(R.string.order_details_transactions_download_invoice_btn)
        binding.downloadInvoiceButton.setOnClickListener { loadOrderInvoice() }
        binding.downloadInvoiceButton.setVisibleOrGone(order.hasInvoice())
    }

    override fun onDestroyView() {
        // Disposing before the view is torn down stops a running download, so its callbacks no
        // longer reach the binding once the view is gone.
        loadDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = OrderDetailsTransactionsFragment()
    }
}
