package ru.mibetec.model.order_batch.local

/**
 * Loading an order batch failed; [error] tells the screen what state to show (see OrderBatchState).
 */
class OrderBatchLoadingException(val error: OrderBatchState) : Exception()
