package faildelivery

import org.joda.time.DateTime

/** Where and when the parcel goes back: the return point's address and the time window there. */
data class ReturnAddress(
    val pointAddress: String?,
    val startDatetime: DateTime?,
    val finishDatetime: DateTime?,
)
