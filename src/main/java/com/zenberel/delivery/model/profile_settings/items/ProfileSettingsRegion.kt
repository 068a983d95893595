/*
 * Declares the "region" profile block, which has no fields, and its Parcel round trip, in which
 * one unused int is written and then read back.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsRegion : ProfileSettingsBlock {

    override val tag: String
        get() = "region"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class RegionCreator : Parcelable.Creator<ProfileSettingsRegion> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsRegion {
            // Reading the int keeps the parcel cursor aligned with what writeToParcel produced.
            parcel.readInt()
            return ProfileSettingsRegion()
        }

        override fun newArray(size: Int): Array<ProfileSettingsRegion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the creator through this static field name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsRegion> = RegionCreator()
    }
}
