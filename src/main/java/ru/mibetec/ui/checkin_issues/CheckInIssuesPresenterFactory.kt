/*
 * Builds a CheckInIssuesPresenter for a fragment. It takes orderId, addressId and location from
 * the fragment's parameters and passes every service through unchanged. Since the presenter reads
 * the order synchronously while it is constructed, createPresenter blocks until that read
 * finishes, and it fails if the address id is not among the order's addresses.
 */
package ru.mibetec.ui.checkin_issues

import navigation.Router

import presentation.PresenterFactory

import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.fail_delivery.FailDeliveryService
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchProviderContract

class CheckInIssuesPresenterFactory : PresenterFactory<CheckInIssuesFragment>() {
    fun createPresenter(
        fragment: CheckInIssuesFragment,
        failedDeliveryProvider: FailDeliveryService,
        orderProvider: OrderRepository,
        orderBatchProvider: OrderBatchProviderContract,
        router: Router,
        checkInIssuesScreenFactory: CheckInIssuesScreenFactory,
        strings: Strings
    ): CheckInIssuesPresenter = CheckInIssuesPresenter(
        orderId = fragment.parameters.orderId,
        addressId = fragment.parameters.addressId,
        location = fragment.parameters.location,
        failedDeliveryProvider = failedDeliveryProvider,
        orderProvider = orderProvider,
        orderBatchProvider = orderBatchProvider,
        router = router,
        checkInIssuesScreenFactory = checkInIssuesScreenFactory,
        strings = strings
    )
}
