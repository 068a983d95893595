/*
 * Holds a latitude/longitude pair and implements Parcelable by hand.
 */
package ru.mibetec.base.utils

import android.os.Parcel
import android.os.Parcelable

data class GeoLocation(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: latitude first, then
        // longitude.
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeoLocation> {
        override fun createFromParcel(parcel: Parcel): GeoLocation {
            // Kotlin evaluates arguments left to right, so the first double read becomes latitude.
            return GeoLocation(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<GeoLocation?> {
            return arrayOfNulls(size)
        }
    }
}
