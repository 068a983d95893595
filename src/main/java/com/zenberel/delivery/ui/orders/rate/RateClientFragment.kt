/*
 * Shows a rating form for the client of an order in an order-details tab and posts the chosen
 * rating and comment to the server. Both onOrderLoaded and onStart go through refresh. refresh
 * makes the form editable while the order has no givenClientRating, and read-only once it has one.
 * The send button calls sendReview, which first requires a chosen rating. It ignores taps while a
 * post is running, then sends a ClientRatingRequest. On success, onReviewSent writes the rate and
 * comment onto the order and refreshes, which locks the form. onViewCreated puts the selector into
 * the -1 state that sendReview treats as nothing chosen.
 */
package com.zenberel.delivery.ui.orders.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.ApiBuilder
import app.ui.binding.RateClientBinding as RateClientFragmentBinding
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import com.zenberel.delivery.ui.orders.OrderNameFormatter
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import my.delivery.R
import rating.ClientRatingRequest
import rating.RatingApi
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.doWithView
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OrderDetailsClientRating
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order.local.Order

class RateClientFragment : OrderDetailsTabFragment() {
    private val binding: RateClientFragmentBinding by viewBinding(RateClientFragmentBinding::inflate)

    @Inject
    lateinit var builder: ApiBuilder

    @Inject
    lateinit var dateFormatterContact: DateFormatter2

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var strings: Strings

    private var sendReviewDisposable: Disposable? = null
    /**
     * Analytics screen built from the current order's id each time it is read.
     */
    override val screen: Screen get() = OrderDetailsClientRating(order.id)
    /**
     * True only while the scroll view can still scroll upward, meaning it is not at its top.
     */
    override fun isTabEnabled() = binding.scrollView.canScrollVertically(-1)
    override fun getTab() = OrderDetailsActivity.Tab.RATE_CLIENT

    override fun onOrderLoaded(order: Order, previousOrder: Order?) {
        refresh(order)
    }

    private fun refresh(order: Order) {
        doWithView {
            // An order with no start date shows the "today" string; otherwise the date goes
            // through the smart date format.
            val orderDateString = order.startDate?.let { dateFormatterContact.format(DateFormatter.Format.DATE_SMART, it) } ?: getString(R.string.today)
            // For Country.RU the date text is lowercased before it is put into order_format; other
            // countries keep the formatter's casing.
            val dateText = when (country) {
                Country.RU -> orderDateString.lowercase()
                else -> orderDateString
            }

            binding.orderNameView.text = strings.getFormattedString(R.string.order_format, OrderNameFormatter.getDisplayName(order, strings), dateText)

            // A null givenClientRating keeps the form open. Once it is set, the button is hidden
            // and the selector and comment field are locked, showing the stored values out of 5.
            if (order.givenClientRating == null) {
                binding.rateDescriptionView.setText(R.string.rate_client_description)
                binding.rateSelectView.setSelectionEnabled(true)
                binding.sendButton.visibility = View.VISIBLE
                binding.messageField.isEnabled = true
            } else {
                binding.rateDescriptionView.setText(R.string.rate_client_rated)
                binding.sendButton.visibility = View.GONE
                binding.rateSelectView.setSelectionEnabled(false)
                binding.rateSelectView.setRate(order.givenClientRating, 5)
                binding.messageField.setText(order.givenClientComment)
                binding.messageField.isEnabled = false
            }
        }
    }

    private fun sendReview() {
        binding.run {
            // -1 means no rating has been selected yet
            if (rateSelectView.rateCurrent == -1) {
                showAlertDialogWithCallbacksAndDefaults(
                    title = getString(R.string.warning),
                    message = getString(R.string.rate_client_must_rate)
                )
                return
            }

            // A live subscription means a post is still running, so repeat taps are dropped. A
            // null or disposed subscription lets a new request start.
            if (sendReviewDisposable?.isDisposed == false) return

            // The local copy pins the order being rated, so the success callback updates that same
            // object even if the fragment's order is replaced before the response.
            val order = order
            // Rate and comment are captured at send time, so onReviewSent records what was
            // submitted rather than later edits.
            val rate = rateSelectView.rateCurrent
            val comment = messageField.text.toString()
            val request = ClientRatingRequest(
                order_id = order.id,
                rate = rateSelectView.rateCurrent,
                comment = messageField.text?.toString()
            )

            // Results arrive on the UI thread. Success goes to onReviewSent. Any error shows a
            // generic unknown-error alert and leaves the form editable for another try.
            sendReviewDisposable = builder.create(RatingApi::class.java, ApiType.NEW_2_x, name = "RatingApi")
                .postClientRating(request)
                .observeOnUi()
                .subscribe(
                    {
                        onReviewSent(order, rate, comment)
                    }
                ) {
                    showAlertDialogWithCallbacksAndDefaults(
                        icon = AlertIcon.ErrorIcon,
                        title = getString(R.string.error),
                        message = getString(R.string.error_unknown)
                    )
                }.disposeBeforeStopAndGet()
        }
    }

    /**
     * Updates the order in memory instead of reloading it. For example, a rate of 4 with a comment
     * makes refresh show 4 of 5 with the selector and field locked.
     */
    private fun onReviewSent(order: Order, rate: Int, comment: String) {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.SuccessIcon,
            message = getString(R.string.rate_client_accepted)
        )
        order.givenClientRating = rate
        order.givenClientComment = comment
        refresh(order)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root
    override fun onStart() {
        super.onStart()
        // Re-renders from the current order each time the fragment starts, not only when a new
        // order is delivered.
        refresh(order)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start with no rating selected out of 5
        binding.rateSelectView.setRate(-1, 5)
        binding.sendButton.setOnClickListener {
            sendReview()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = RateClientFragment()
    }
}
