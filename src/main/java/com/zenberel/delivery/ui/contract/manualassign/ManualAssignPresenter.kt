/*
 * Builds the manual-assign rows from one contract, which it reads from the repository when it is
 * constructed and never reassigns. On each view attach it shows a hint header plus the order rows,
 * or the empty state when there are no orders. Tapping an order shows that order's points, and
 * accepting sends the add-order request. Both results and failures end in onAcceptSuccess, which
 * either shows an error message or leaves the screen through the router.
 */
package com.zenberel.delivery.ui.contract.manualassign

import com.github.terrakok.cicerone.Router
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenberel.delivery.model.contract.manualassign.ManualAssignRepository
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import io.reactivex.Scheduler
import items.DividerItem
import items.HintItem
import items.OrderItem
import items.PointItem
import my.delivery.R
import com.zenberel.delivery.model.contract.manualassign.local.ManualAssignOrder
import results.AddOrderToContractResult
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.fold

class ManualAssignPresenter(
    private val mainThreadScheduler: Scheduler,
    private val provider: ManualAssignRepository,
    private val strings: Strings,
    private val router: Router
) : BaseMoxyPresenter<ManualAssignView>() {
    /**
     * One divider instance, reused after the hint and after every order row.
     */
    private val footerItem = DividerItem()

    private var contract: DetailedContract = provider.getContract()

    override fun onAttachView(view: ManualAssignView) {
        super.onAttachView(view)

        val ordersItems = getOrderItems(contract)

        if (ordersItems.isNotEmpty()) {
            view.showOrders(buildHeaderItems() + ordersItems)
        } else {
            view.showEmptyState()
        }
    }

    fun onAcceptPressed(orderId: Long) {
        provider
            .addOrderToContract(orderId)
            .observeOn(mainThreadScheduler)
            .subscribe(::onAcceptSuccess, ::onAcceptFailure)
            .disposeOnDetach()
    }

    fun showOrderPoints(orderId: Long) {
        viewState.showPoints(orderId, buildPointItems(orderId))
    }

    /**
     * Null when the point has no clientOrderId, so the row gets no short label.
     */
    private fun ManualAssignOrder.Point.buildFromAddress(): String? {
        return clientOrderId?.let { strings.getFormattedString(R.string.order_id_format_short, it) }
    }

    private fun buildHeaderItems(): List<ViewTypedAdapter> {
        return listOf(
            HintItem(strings.getString(R.string.manual_assign_hint)),
            footerItem
        )
    }

    private fun getOrderItems(contract: DetailedContract): List<ViewTypedAdapter> {
        return contract
            .manualAssignOrders
            .map { order -> order.id to order.points.first() }
            .map { (orderId, orderPoint) ->
                OrderItem(
                    orderPoint.buildFromAddress(),
                    orderPoint.address,
                    orderId
                )
            }
            .fold { acc: List<ViewTypedAdapter>, item: ViewTypedAdapter ->
                acc.plus(item).plus(footerItem)
            }
    }

    private fun buildPointItems(orderId: Long): List<PointItem> {
        return contract
            .manualAssignOrders
            .first { order -> order.id == orderId }
            .points
            .map { point -> PointItem(point.address, point.clientOrderId) }
    }

    private fun onAcceptFailure(e: Throwable) {
        // A failure is shown to the user as the GeneralError message, and then the throwable is
        // recorded to Crashlytics.
        onAcceptSuccess(AddOrderToContractResult.GeneralError)
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * Success maps to null, so no alert is shown and router.exit() runs; every other result shows its
     * string.
     */
    private fun onAcceptSuccess(result: AddOrderToContractResult) {
        // showError returns Unit, which is not null, so the elvis branch runs only for Success.
        when (result) {
            is AddOrderToContractResult.Success -> null
            is AddOrderToContractResult.NoInternet -> R.string.generic_no_internet
            is AddOrderToContractResult.CourierIsNotRealYet -> R.string.error_modern_courier_has_no_active_contract
            is AddOrderToContractResult.ManualAssignIsDisabled -> R.string.error_modern_manual_assign_mode_disabled
            is AddOrderToContractResult.AssignFailed -> R.string.error_modern_manual_order_assign_failed
            is AddOrderToContractResult.GeneralError -> R.string.error_unknown
        }?.let { resId -> viewState.showError(strings.getString(resId)) } ?: router.exit()
    }
}
