/*
 * Models the "sberbank_cod" profile block, which has no fields and is both Serializable and
 * Parcelable.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

import java.io.Serializable

class ProfileSettingsSberbankCodRussia : ProfileSettingsBlock, Serializable, Parcelable {

    override val tag: String
        get() = "sberbank_cod"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A single placeholder int is the whole parcel form of this block.
        out.writeInt(1)
    }

    class SberbankCodRussiaCreator : Parcelable.Creator<ProfileSettingsSberbankCodRussia> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsSberbankCodRussia {
            // The placeholder is read and ignored, so a block placed in the middle of a parcel
            // leaves the next reader at the right offset.
            parcel.readInt()
            return ProfileSettingsSberbankCodRussia()
        }

        override fun newArray(size: Int): Array<ProfileSettingsSberbankCodRussia?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsSberbankCodRussia> = SberbankCodRussiaCreator()
    }
}
