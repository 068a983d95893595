/*
 * A stateless profile settings block tagged navigator. It is written to a parcel as one
 * placeholder int and rebuilt through CREATOR, which calls the private constructor.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsDefaultNavigator : ProfileSettingsBlock {

    override fun describeContents() = 0

    override val tag: String get() = "navigator"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The only data written, so the private constructor reads exactly one int to keep write
        // and read in step.
        out.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProfileSettingsDefaultNavigator> = object : Parcelable.Creator<ProfileSettingsDefaultNavigator> {
            override fun createFromParcel(`in`: Parcel) = ProfileSettingsDefaultNavigator(`in`)

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsDefaultNavigator>(size)
        }
    }

    constructor()

    /**
     * Reads and ignores the placeholder int, and no state is restored because the block has none.
     */
    private constructor(`in`: Parcel) {
        `in`.readInt()
    }
}
