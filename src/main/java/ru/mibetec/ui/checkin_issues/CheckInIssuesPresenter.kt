/*
 * Drives the screen where a courier picks a check-in issue for one address of an order, then
 * either fails the delivery at once or moves to a further screen. At construction the order is
 * read synchronously and the address is matched by id. onFirstViewAttach fills in the static texts
 * and starts loadIssues, which pushes the fetched issues and the current selection to the view.
 * onIssueSelected records the choice and relabels the button, and onSubmitClick then branches on
 * whether that issue has allowedFields. Both Rx chains are observed on the main thread and tied to
 * the presenter's lifetime through disposeBeforeDestroy.
 */
package ru.mibetec.ui.checkin_issues

import android.location.Location

import navigation.Router

import errors.FailDeliveryError

import schedulers.Schedulers as AppSchedulers

import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.model.fail_delivery.FailDeliveryService
import ru.mibetec.model.fail_delivery.local.FailDeliveryException
import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.OrderBatchProviderContract
import my.delivery.R

class CheckInIssuesPresenter(
    private val orderId: String,
    private val addressId: String,
    private val location: Location?,
    private val failedDeliveryProvider: FailDeliveryService,
    private val orderProvider: OrderRepository,
    private val orderBatchProvider: OrderBatchProviderContract,
    private val router: Router,
    private val checkInIssuesScreenFactory: CheckInIssuesScreenFactory,
    private val strings: Strings
) : BaseMoxyPresenter<CheckInIssuesView>() {

    /**
     * Set only by onIssueSelected; null means nothing is chosen, which onSubmitClick rejects with
     * an error instead of submitting.
     */
    private var selectedIssue: FailDeliveryIssue? = null
    private var issues: List<FailDeliveryIssue>? = null
    /**
     * blockingGet waits on the constructing thread until the order arrives and rethrows its error,
     * so creating the presenter fails if the order can't be read.
     */
    private val order: Order = orderProvider.getOrder(orderId).blockingGet()
    /**
     * The !! throws if no address of the order has addressId, so the id passed in must belong to
     * this order.
     */
    private val address: Address = order.addresses.firstOrNull { it.id == addressId }!!

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setTitle(strings.getString(R.string.check_in_issues_submit))
        viewState.setHeader(
            title = strings.getString(R.string.check_in_issues_header_title),
            subtitle = strings.getString(R.string.check_in_issues_header_subtitle)
        )
        viewState.setSubmitButtonText(strings.getString(R.string.check_in_issues_submit))
        loadIssues()
    }

    private fun loadIssues() {
        // The loading flag is on from subscription until success, error or disposal; the same
        // chain serves both the first load and every retry from onRetryClick.
        val disposable = failedDeliveryProvider.queryCheckinIssues(address)
            .observeOn(AppSchedulers.mainThread())
            .doOnSubscribe { viewState.setLoading(true) }
            .doFinally { viewState.setLoading(false) }
            .subscribe(
                { issues ->
                    this.issues = issues
                    viewState.showIssues(issues)
                    // Re-applying the selection after the list lets the view mark an issue that
                    // was picked before a reload.
                    viewState.showSelectedIssue(selectedIssue)
                },
                {
                    viewState.showLoadIssuesError()
                }
            )
        disposable.disposeBeforeDestroy()
    }

    fun onSubmitClick() {
        val issue = selectedIssue
        if (issue == null) {
            viewState.showNoIssueSelectedError()
        } else if (issue.allowedFields.isEmpty()) {
            // Nothing more to ask from the courier, the delivery can be failed right away
            failDelivery(issue)
        } else {
            // The next screen gets the same order, address and location plus the chosen issue, so
            // it can go on with that issue's allowedFields.
            router.navigateTo(
                checkInIssuesScreenFactory.createScreen(
                    orderId = orderId,
                    addressId = addressId,
                    checkinIssue = issue,
                    courierLocation = location
                )
            )
        }
    }

    private fun failDelivery(issue: FailDeliveryIssue) {
        // Reached only for issues without allowedFields, and it sends null for returnAddress and
        // taking.
        val disposable = failedDeliveryProvider.failDelivery(
            orderId = orderId,
            addressId = addressId,
            checkinIssue = issue,
            courierLocation = location,
            returnAddress = null,
            taking = null
        )
            .observeOn(AppSchedulers.mainThread())
            .doOnSubscribe { viewState.lockInput() }
            .doFinally { viewState.unlockInput() }
            .compose(
                DelayedProgressCompletableTransformer(
                    {
                        // The transformer runs this lambda to swap the button for a progress
                        // indicator while the request runs, and the second lambda to restore them.
                        viewState.hideSubmitButton()
                        viewState.showSubmitProgress()
                    },
                    {
                        viewState.showSubmitButton()
                        viewState.hideSubmitProgress()
                    }
                )
            )
            .subscribe(
                { router.finishFlow() },
                {
                    // Any failure that is not a FailDeliveryException is reported as Unknown.
                    val error = (it as? FailDeliveryException)?.error ?: FailDeliveryError.Unknown
                    val title = strings.getString(R.string.check_in_issues_error_title)
                    when {
                        // Unknown and Other share the default message; for example, a plain
                        // IOException is not a FailDeliveryException, so it becomes Unknown and
                        // lands here.
                        error == FailDeliveryError.Unknown || error is FailDeliveryError.Other -> viewState.showSubmitError(
                            error = error,
                            title = title,
                            message = strings.getString(R.string.check_in_issues_error_default)
                        )
                        error == FailDeliveryError.Fatal -> viewState.showSubmitError(
                            error = error,
                            title = title,
                            message = strings.getString(R.string.check_in_issues_error_fatal)
                        )
                        error == FailDeliveryError.Closing -> viewState.showSubmitError(
                            error = error,
                            title = title,
                            message = strings.getString(R.string.check_in_issues_error_closing)
                        )
                    }
                }
            )
        disposable.disposeBeforeDestroy()
    }

    fun onSubmitError(error: FailDeliveryError) {
        // Fatal and Closing leave the whole flow, while Unknown and Other keep the courier on this
        // screen so they can submit again.
        if (error == FailDeliveryError.Fatal || error == FailDeliveryError.Closing) {
            router.finishFlow()
        }
    }

    fun onRetryClick() {
        loadIssues()
    }

    fun onBackClick() {
        router.exit()
    }

    fun onIssueSelected(issue: FailDeliveryIssue?) {
        selectedIssue = issue
        // Issues that need more input lead to a further screen instead of submitting
        if (issue?.allowedFields?.isNotEmpty() == true) {
            viewState.setSubmitButtonText(strings.getString(R.string.check_in_issues_next))
        } else {
            viewState.setSubmitButtonText(strings.getString(R.string.check_in_issues_submit))
        }
    }
}
