/*
 * Models the "passport" profile block as an object with no fields that can pass through both Java
 * serialization and an Android Parcel.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

import java.io.Serializable

class ProfileSettingsPassportRussia : ProfileSettingsBlock, Serializable, Parcelable {

    override val tag: String
        get() = "passport"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The int has no meaning beyond filling the slot that createFromParcel reads and drops.
        out.writeInt(1)
    }

    class PassportRussiaCreator : Parcelable.Creator<ProfileSettingsPassportRussia> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsPassportRussia {
            parcel.readInt()
            return ProfileSettingsPassportRussia()
        }

        override fun newArray(size: Int): Array<ProfileSettingsPassportRussia?> {
            // Returns an array of nulls of the requested size, to be filled by the caller.
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsPassportRussia> = PassportRussiaCreator()
    }
}
