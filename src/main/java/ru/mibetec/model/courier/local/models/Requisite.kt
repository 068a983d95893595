/*
 * Pairs a key with an optional value and a verification status, read from one of two JSON shapes:
 * a flat object holding the status under "<key>_verification_status", or a title/value/status
 * object, which is the shape toJsonObject writes.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONObject

import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getStringOrNull
import ru.mibetec.base.utils.toApiName

data class Requisite(val key: String, val value: String?, val status: Requisite.Status) {

  enum class Status {
    NEED_CHECK,
    SUCCESS,
    FAIL,
    UNKNOWN;

    companion object {
      /**
       * Matches the name ignoring case; a null or unrecognised name becomes UNKNOWN.
       */
      fun findByName(status: String?) = values().find { it.name.equals(status, true) } ?: UNKNOWN
    }
  }

  constructor(key: String, json: JSONObject): this(key,
    json.getStringOrNull(key),
    Status.findByName(json.getStringOrNull("${key}_verification_status")))

  /**
   * getString throws if "title" is missing.
   */
  constructor(json: JSONObject): this(json.getString("title"),
    json.getStringOrNull("value"),
    Requisite.Status.findByName(json.getStringOrNull("status")))

  fun toJsonObject() = buildJsonObject {
    put("title", key)
    put("value", value)
    put("status", status.name.toApiName())
  }
}
