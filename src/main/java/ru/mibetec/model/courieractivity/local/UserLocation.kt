/*
 * Room row for one location fix, taken from an Android Location and turned into a JSON object for
 * sending.
 */
package ru.mibetec.model.courieractivity.local

import android.location.Location
import androidx.room.Entity
import androidx.room.PrimaryKey
import clock.ClockProvider
import com.google.gson.JsonObject
import ru.mibetec.base.formatter.date.DateFormatter2
import numbers.NumberConverter
import org.joda.time.DateTime

@Entity(tableName = "user_locations")
data class UserLocation(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    val lat: Double,
    val lon: Double,
    val accuracy: Float,
    val time: Long
) {
    /**
     * id 0 lets Room generate the key on insert. time is the clock reading when the object is
     * built, not the fix time of the Location.
     */
    constructor(location: Location) : this(
        id = 0,
        lat = location.latitude,
        lon = location.longitude,
        accuracy = location.accuracy,
        time = ClockProvider.now().millis
    )

    fun toJson(): JsonObject {
        val json = JsonObject()
        // time is stored as epoch milliseconds and formatted through DateFormatter2.
        json.addProperty("location_datetime", DateFormatter2.format(DateTime(time)))
        json.addProperty("latitude", lat)
        json.addProperty("longitude", lon)
        json.addProperty("accuracy", NumberConverter.toNumber(accuracy))
        return json
    }
}
