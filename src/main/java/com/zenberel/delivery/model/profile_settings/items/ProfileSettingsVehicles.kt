/*
 * Declares the "vehicles" profile block, which has no fields, together with a Parcel creator that
 * rebuilds it from a single ignored int.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsVehicles : ProfileSettingsBlock {

    override val tag: String
        get() = "vehicles"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This placeholder matches the one readInt in VehiclesCreator; changing one side without
        // the other would shift later reads.
        out.writeInt(1)
    }

    class VehiclesCreator : Parcelable.Creator<ProfileSettingsVehicles> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsVehicles {
            parcel.readInt()
            return ProfileSettingsVehicles()
        }

        override fun newArray(size: Int): Array<ProfileSettingsVehicles?> {
            // The array slots start as null for the framework to fill.
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsVehicles> = VehiclesCreator()
    }
}
