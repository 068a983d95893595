/*
 * Callbacks the payment presenter uses to finish, retry or open links externally.
 */
package com.zenberel.delivery.ui.top_up.payment_page

interface PaymentPageCoordinator {
    fun finishPayment()

    fun retryPayment()

    fun openUrlExternally(url: String)
}
