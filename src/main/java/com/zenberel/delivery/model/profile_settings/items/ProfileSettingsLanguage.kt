/*
 * Defines the "language" profile block, which carries no data and is restored from a Parcel as a
 * new empty instance.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsLanguage : ProfileSettingsBlock {

    override val tag: String
        get() = "language"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // One placeholder int is written, and LanguageCreator reads it back before constructing,
        // which keeps the parcel position in step.
        out.writeInt(1)
    }

    class LanguageCreator : Parcelable.Creator<ProfileSettingsLanguage> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsLanguage {
            parcel.readInt()
            return ProfileSettingsLanguage()
        }

        override fun newArray(size: Int): Array<ProfileSettingsLanguage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsLanguage> = LanguageCreator()
    }
}
