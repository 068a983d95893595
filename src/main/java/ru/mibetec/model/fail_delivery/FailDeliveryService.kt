/*
 * Declares how to report that an order could not be delivered at an address, as a Completable with
 * no value, and how to load the issues that can be chosen for an address.
 */
package ru.mibetec.model.fail_delivery

import android.location.Location
import java.math.BigDecimal
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue
import ru.mibetec.model.order.local.Address
import faildelivery.ReturnAddress

interface FailDeliveryService {
    fun failDelivery(
        orderId: String,
        addressId: String,
        checkinIssue: FailDeliveryIssue,
        courierLocation: Location?,
        returnAddress: ReturnAddress?,
        taking: BigDecimal?
    ): Completable

    fun queryCheckinIssues(address: Address): Single<List<FailDeliveryIssue>>
}
