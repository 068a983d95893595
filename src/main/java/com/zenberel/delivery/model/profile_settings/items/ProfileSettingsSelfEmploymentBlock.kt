/*
 * Defines the profile block tagged "self-employed", which holds no data and is parcelled as a
 * single placeholder int.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsSelfEmploymentBlock : ProfileSettingsBlock {

    /**
     * This tag uses a hyphen, so any code that matches tags by string must use this exact
     * spelling.
     */
    override val tag: String
        get() = "self-employed"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class SelfEmploymentBlockCreator : Parcelable.Creator<ProfileSettingsSelfEmploymentBlock> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsSelfEmploymentBlock {
            // Consumes the placeholder written by writeToParcel, then returns a new instance,
            // since there is nothing to restore.
            parcel.readInt()
            return ProfileSettingsSelfEmploymentBlock()
        }

        override fun newArray(size: Int): Array<ProfileSettingsSelfEmploymentBlock?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsSelfEmploymentBlock> = SelfEmploymentBlockCreator()
    }
}
