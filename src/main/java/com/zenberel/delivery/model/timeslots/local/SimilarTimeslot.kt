/*
 * Identifies a similar timeslot by id and date, readable from a JSONObject.
 */
package com.zenberel.delivery.model.timeslots.local

import java.io.Serializable
import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject

data class SimilarTimeslot(
    val id: Long,
    val date: LocalDate
) : Serializable {

    /**
     * A missing key or non-numeric id throws JSONException; an unparseable date makes
     * LocalDate.parse throw.
     */
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : this(
        id = jsonObject.getLong("id"),
        date = LocalDate.parse(jsonObject.getString("date"))
    )
}
