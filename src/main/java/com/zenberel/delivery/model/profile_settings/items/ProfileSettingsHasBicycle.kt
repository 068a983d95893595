/*
 * Represents the "has_bicycle" profile block, a marker with no fields that is both Serializable
 * and Parcelable.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

import java.io.Serializable

class ProfileSettingsHasBicycle : ProfileSettingsBlock, Serializable, Parcelable {

    override val tag: String
        get() = "has_bicycle"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nothing else is stored, so one placeholder int is written to give the parcel content
        // that createFromParcel can consume.
        out.writeInt(1)
    }

    class HasBicycleCreator : Parcelable.Creator<ProfileSettingsHasBicycle> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsHasBicycle {
            // The value read here is ignored, and each unparcel yields a fresh, identical
            // instance.
            parcel.readInt()
            return ProfileSettingsHasBicycle()
        }

        override fun newArray(size: Int): Array<ProfileSettingsHasBicycle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsHasBicycle> = HasBicycleCreator()
    }
}
