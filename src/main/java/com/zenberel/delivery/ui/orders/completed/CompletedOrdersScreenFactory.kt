package com.zenberel.delivery.ui.orders.completed

import com.github.terrakok.cicerone.Screen as Screen2
import contracts.ContractId

/**
 * Builds router targets. An order is addressed by its string id, a contract by ContractId.
 */
interface CompletedOrdersScreenFactory {
    fun createOrderScreen(orderId: String): Screen2
    fun createContractScreen(contractId: ContractId): Screen2
}
