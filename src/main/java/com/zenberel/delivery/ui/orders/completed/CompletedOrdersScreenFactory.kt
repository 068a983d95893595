/*
 * Maps an order id or a contract id to a Cicerone Screen that the presenter passes to its Router.
 */
package com.zenberel.delivery.ui.orders.completed

import com.github.terrakok.cicerone.Screen
import contracts.ContractId

interface CompletedOrdersScreenFactory {
    fun createOrderScreen(orderId: String): Screen
    fun createContractScreen(contractId: ContractId): Screen
}
