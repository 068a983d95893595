package ru.mibetec.model.order

/**
 * The order provider under the name the on-demand popup uses: the same thing as [OrderRepository].
 */
typealias OrderProviderContract = OrderRepository
