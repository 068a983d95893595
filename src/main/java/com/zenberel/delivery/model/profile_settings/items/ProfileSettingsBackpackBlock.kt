/*
 * A stateless profile settings block tagged backpack. It is written to a parcel as one placeholder
 * int and rebuilt through CREATOR, which calls the private parcel constructor.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsBackpackBlock : ProfileSettingsBlock {


    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Here the tag is a stored property rather than a getter, but its value is still constant for
     * every instance.
     */
    override val tag = "backpack"

    constructor()

    /**
     * Consumes the placeholder int so the parcel position matches what writeToParcel produced.
     */
    private constructor(`in`: Parcel) {
        `in`.readInt()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProfileSettingsBackpackBlock> = object : Parcelable.Creator<ProfileSettingsBackpackBlock> {
            override fun createFromParcel(`in`: Parcel) = ProfileSettingsBackpackBlock(`in`)

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsBackpackBlock>(size)
        }
    }
}
