/*
 * Holds editable vehicle model details that can travel through an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must use the same field order: name, tonnage flag and value, then
 * volume.
 */
package ru.mibetec.model.vehicle.local

import android.os.Parcel
import android.os.Parcelable

data class CustomVehicleModel(
    override var name: String? = null,
    override var tonnage: Int? = null,
    override var volume: String? = null
) : VehicleModelInfo, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // presence flag, then the value when present
        val tonnage = this.tonnage
        if (tonnage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tonnage)
        }
        dest.writeString(volume)
    }

    companion object CREATOR : Parcelable.Creator<CustomVehicleModel> {
        override fun createFromParcel(parcel: Parcel): CustomVehicleModel {
            // The flag int decides whether a second int follows; 0 yields null tonnage, while a
            // tonnage of 0 round-trips as flag 1 then value 0.
            return CustomVehicleModel(
                name = parcel.readString(),
                tonnage = if (parcel.readInt() == 0) null else parcel.readInt(),
                volume = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomVehicleModel?> {
            return arrayOfNulls(size)
        }
    }
}
