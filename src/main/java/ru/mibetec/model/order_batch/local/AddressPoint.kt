package ru.mibetec.model.order_batch.local

import android.graphics.Color
import dto.AddressPointDto
import java.io.Serializable
import org.joda.time.DateTime
import ru.mibetec.model.order.local.Address

/**
 * One stop of an order batch: the place, the order addresses served there ([addressIds]), the planned [time] and
 * whether the courier has yet to come, is on the way or has finished there.
 */
data class AddressPoint(
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val subwayStationName: String?,
    val subwayStationColor: Int?,
    val trainStationType: Address.TrainStationType?,
    val status: Status,
    val addressIds: List<String>,
    val time: DateTime,
) : Serializable {

    enum class Status {
        PLANNED,
        ACTIVE,
        COMPLETED;

        companion object {
            /** An unknown or missing status counts as planned. */
            fun fromName(name: String?): Status = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: PLANNED
        }
    }

    companion object {
        /** A point without coordinates or time fails the mapping; a color that can't be read is left out. */
        fun fromDto(dto: AddressPointDto): AddressPoint = AddressPoint(
            address = dto.address.orEmpty(),
            latitude = dto.lat!!,
            longitude = dto.lon!!,
            subwayStationName = dto.subwayStationName,
            subwayStationColor = dto.subwayStationColor?.let { runCatching { Color.parseColor(it) }.getOrNull() },
            trainStationType = dto.trainStationType?.let { Address.TrainStationType.fromString(it) },
            status = Status.fromName(dto.status),
            addressIds = dto.addressIds.orEmpty(),
            time = DateTime.parse(dto.time!!),
        )
    }
}
