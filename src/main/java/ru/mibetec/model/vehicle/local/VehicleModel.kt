/*
 * Describes a vehicle model of a given type, built from a remote VehicleModelDto or restored from
 * a Parcel. writeToParcel and createFromParcel share one field order: id, typeId, name, tonnage
 * flag and value, then volume.
 */
package ru.mibetec.model.vehicle.local

import android.os.Parcel
import android.os.Parcelable
import remote.VehicleModelDto

data class VehicleModel(

    val id: Int,

    val typeId: Int,

    override val name: String,

    override val tonnage: Int?,

    override val volume: String?

) : VehicleModelInfo, Parcelable {

    /**
     * typeId comes from the caller, not the DTO; a null dto.id or dto.name throws
     * NullPointerException through !!.
     */
    constructor(typeId: Int, dto: VehicleModelDto) : this(
        id = dto.id!!,
        typeId = typeId,
        name = dto.name!!,
        tonnage = dto.tonnage,
        volume = dto.volume
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(typeId)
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

    companion object CREATOR : Parcelable.Creator<VehicleModel> {
        override fun createFromParcel(parcel: Parcel): VehicleModel {
            // name is read back with !!, so a Parcel holding null at that position throws; tonnage
            // reads a second int only when the flag is nonzero.
            return VehicleModel(
                id = parcel.readInt(),
                typeId = parcel.readInt(),
                name = parcel.readString()!!,
                tonnage = if (parcel.readInt() == 0) null else parcel.readInt(),
                volume = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VehicleModel?> {
            return arrayOfNulls(size)
        }
    }
}
