/*
 * Describes a vehicle and converts it to and from JSON with the same snake_case keys both ways, so
 * toJsonObject output parses back through the JSON constructor.
 */
package ru.mibetec.model.courier.local.models

import java.io.Serializable

import org.json.JSONObject

import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getStringOrNull

data class Vehicle(
  val id: String,
  val typeId: String?,
  val name: String,
  val color: String?,
  val tonnage: String,
  val volume: String,
  val region: String?,
  val registrationPlate: String,
  val isRegistrationFileUploaded: Boolean
) : Serializable {

  /**
   * getString and getBoolean throw JSONException on a missing key, so id, name, tonnage_kg,
   * volume_m3, registration_plate and the upload flag are required; the getStringOrNull fields may
   * be absent.
   */
  constructor(json: JSONObject) : this(
    json.getString("id"),
    json.getStringOrNull("type_id"),
    json.getString("name"),
    json.getStringOrNull("color"),
    json.getString("tonnage_kg"),
    json.getString("volume_m3"),
    json.getStringOrNull("region"),
    json.getString("registration_plate"),
    json.getBoolean("is_registration_file_uploaded")
  )

  fun toJsonObject() = buildJsonObject {
    put("id", id)
    put("type_id", typeId)
    put("name", name)
    put("color", color)
    put("tonnage_kg", tonnage)
    put("volume_m3", volume)
    put("region", region)
    put("registration_plate", registrationPlate)
    put("is_registration_file_uploaded", isRegistrationFileUploaded)
  }
}
