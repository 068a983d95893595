package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersNavigationFactory
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArgs
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsScreen
import contracts.ContractId

class CompletedOrdersScreenFactory : CompletedOrdersNavigationFactory {

    /**
     * Order details open as an activity, using the orders-list intent for orderId.
     */
    override fun createOrderScreen(orderId: String): k5.a_2 {
        return k5.a_2.a(null, null, k5.c_2<Context, Intent> { context ->
            OrderDetailsActivity.getOrdersListIntent(context, orderId)
        })
    }

    override fun createContractScreen(contractId: ContractId): TimeslotDetailsScreen {
        // Contracts open the timeslot details screen, with its arguments built by
        // TimeslotDetailsArgs.create.
        return TimeslotDetailsScreen(TimeslotDetailsArgs.create(contractId))
    }
}
