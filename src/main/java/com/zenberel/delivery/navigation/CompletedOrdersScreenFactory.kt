/*
 * Opens details from the completed orders list. An order opens the order details activity, and a
 * contract opens the timeslot details screen.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.Creator
import android.content.Context
import android.content.Intent
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersScreenFactory as CompletedOrdersNavigationFactory
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArgs
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsScreen
import contracts.ContractId

/**
 * Keeps no state, and each call returns a new screen.
 */
class CompletedOrdersScreenFactory : CompletedOrdersNavigationFactory {

    override fun createOrderScreen(orderId: String): ActivityScreen {
        // The intent is built only when the navigator supplies a Context, through createListIntent
        // with the order id.
        return ActivityScreen(null, null, Creator<Context, Intent> { context ->
            OrderDetailsActivity.createListIntent(context, orderId)
        })
    }

    override fun createContractScreen(contractId: ContractId): TimeslotDetailsScreen {
        // Contracts open the timeslot details screen, with its arguments built by
        // TimeslotDetailsArgs.forContract.
        return TimeslotDetailsScreen(TimeslotDetailsArgs.forContract(contractId))
    }
}
