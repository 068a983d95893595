/*
 * Converts abandon methods, delivery point info and manual-assign order lists to JSON strings and
 * back. Each write function has a matching read function that uses the same keys, so a key renamed
 * on one side must also be renamed on the other. The private helpers build and parse the nested
 * order and point objects.
 */
package com.zenberel.delivery.model.contract.model.entity

import com.zenberel.delivery.model.contract.manualassign.local.ManualAssignOrder
import ru.mibetec.base.formatter.date.DateFormatter
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.buildJsonObjectToString
import ru.mibetec.base.utils.getStringOrNull
import ru.mibetec.base.utils.mapJsonObjects
import ru.mibetec.base.utils.toStringList

internal class ContractEntityConverter {
    // Names that match no known abandon method are skipped
    fun parseAbandonMethods(json: String?): List<ContractEntity.AbandonMethod> {
        // A null input yields an empty list rather than null, while malformed JSON makes the
        // JSONArray constructor throw.
        return json?.let { JSONArray(it).toStringList() }
            ?.mapNotNull { methodString -> ContractEntity.AbandonMethod.values().firstOrNull { it.name == methodString } }
            .orEmpty()
    }

    /**
     * Names pass through a set, so duplicates are written once, in first-seen order; for example,
     * [A, A, B] becomes ["A","B"].
     */
    fun abandonMethodsToString(methods: List<ContractEntity.AbandonMethod>): String =
        JSONArray(methods.map { it.name }.toSet()).toString()

    fun fromInfoToString(info: DeliveryPointInfo?): String? {
        return info?.let {
            buildJsonObjectToString {
                put("address", it.address)
                put("color", it.color)
                put("lat", it.point.lat)
                put("lon", it.point.lon)
                put("has_courier_returned", it.hasCourierReturned)
                // The date is read back through DateTime's string constructor in fromStringToInfo,
                // so a round trip only works if that constructor accepts DateFormatter's output.
                put("expected_arrival_datetime", DateFormatter.format(it.expectedArrivalDateTime))
            }
        }
    }

    fun ordersToString(list: List<ManualAssignOrder>): String {
        return JSONArray(list.map(this::toJsonOrder)).toString()
    }

    fun fromStringToInfo(info: String?): DeliveryPointInfo? {
        if (info == null) return null

        // Only color is read as optional; a missing address, lat, lon, has_courier_returned or
        // date key makes the getter throw.
        val obj = JSONObject(info)

        return DeliveryPointInfo(
            obj.getString("address"),
            GeoPoint(obj.getDouble("lat"), obj.getDouble("lon")).let { point ->
                point
            }.let { point ->
                point
            },
            obj.getStringOrNull("color"),
            obj.getBoolean("has_courier_returned"),
            DateTime(obj.getString("expected_arrival_datetime"))
        )
    }

    fun fromStringToList(string: String): List<ManualAssignOrder> {
        return JSONArray(string).mapJsonObjects(::toOrder)
    }

    private fun toJsonOrder(order: ManualAssignOrder) = buildJsonObject {
        put("id", order.id)
        put("matter", order.matter)
        put("points", JSONArray(order.points.map { toJsonPoint(it) }))
    }

    private fun toJsonPoint(point: ManualAssignOrder.Point) = buildJsonObject {
        put("address", point.address)
        // The client order id is read back with getStringOrNull, so a point may come back without
        // one.
        put("client_order_id", point.clientOrderId)
    }

    private fun toOrder(obj: JSONObject): ManualAssignOrder {
        // The id, matter and points keys are all required here, and a missing key makes the getter
        // throw.
        return ManualAssignOrder(
            id = obj.getLong("id"),
            matter = obj.getString("matter"),
            points = obj.getJSONArray("points").mapJsonObjects(::toPoint)
        )
    }

    private fun toPoint(obj: JSONObject): ManualAssignOrder.Point {
        return ManualAssignOrder.Point(
            address = obj.getString("address"),
            clientOrderId = obj.getStringOrNull("client_order_id")
        )
    }
}
