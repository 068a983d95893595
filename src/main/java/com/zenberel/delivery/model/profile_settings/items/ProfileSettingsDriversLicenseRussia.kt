/*
 * Models a profile settings block that holds no data of its own, known only by the tag
 * "driving_license", and lets it pass through an Android Parcel.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsDriversLicenseRussia : ProfileSettingsBlock {

    override val tag: String
        get() = "driving_license"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A single placeholder int is written, and the creator reads and discards it, so writes
        // and reads stay paired.
        out.writeInt(1)
    }

    class DriversLicenseRussiaCreator : Parcelable.Creator<ProfileSettingsDriversLicenseRussia> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsDriversLicenseRussia {
            parcel.readInt()
            return ProfileSettingsDriversLicenseRussia()
        }

        override fun newArray(size: Int): Array<ProfileSettingsDriversLicenseRussia?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsDriversLicenseRussia> = DriversLicenseRussiaCreator()
    }
}
