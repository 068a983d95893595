package ru.mibetec.model.courier.local.models

/**
 * The courier with its related data: the same thing as [Courier], under the name the provider and API use.
 */
typealias CourierWithRelations = Courier
