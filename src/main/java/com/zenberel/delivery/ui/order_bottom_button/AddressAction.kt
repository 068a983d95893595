/*
 * AddressAction holds one stop of an order as shown in the bottom-button flow: where it is, how it
 * is labelled and its timing and fee data. It is Serializable so that a list of them can travel in
 * a fragment's arguments Bundle.
 */
package com.zenberel.delivery.ui.order_bottom_button

import android.location.Location
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.model.order.local.Address

/**
 * Every constructor value is a read-only property. The timing fields are nullable and may be
 * absent. The coordinates are plain doubles so that the class serializes without Android types.
 */
class AddressAction(
    val orderId: String,
    val addressId: String,
    val timeOnAddress: String,
    val addressName: String,
    val addressPosition: String,
    val addressLatitude: Double,
    val addressLongitude: Double,
    val availableCheckInMethods: List<Address.CheckInMethod>,
    val isFirstAddress: Boolean,
    val isLastAddress: Boolean,
    val arriveBefore: Date?,
    val arrivalDate: Date?,
    val estimatedVisitedDatetime: Date?,
    val estimatedArrivalDateTime: Date?,
    val estimatedLateArrivalDatetime: Date?,
    val courierTravelDuration: Duration?,
    val departTimerStart: DateTime?,
    val departTimerEnd: DateTime?,
    val departPenaltyFee: BigDecimal,
    val startPaidWaitingDateTime: DateTime?,
    val freeWaitingMinutes: Int,
    val isContractOrder: Boolean,
    val sequence: Int
    ) : Serializable
{
    // The getter has no backing field, so the Location is left out of serialization. Each read
    // builds a new Location from the two stored coordinates.
    val addressLocation: Location
        get() = Location("TMP").apply { this.latitude = addressLatitude; this.longitude = addressLongitude }
}
