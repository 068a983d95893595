/*
 * Marks the residential address block in profile settings. The block holds no state, so its tag is
 * fixed and its parcel form is one placeholder int. It also implements Serializable for other
 * forms of storage.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

class ProfileSettingsAddressRussia : ProfileSettingsBlock, Serializable, Parcelable {

    override val tag: String get() = "resedential_address"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This placeholder is the only data written, and the private parcel constructor must read
        // exactly one int back to keep the parcel position in step.
        out.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProfileSettingsAddressRussia> = object : Parcelable.Creator<ProfileSettingsAddressRussia> {
            override fun createFromParcel(`in`: Parcel) = ProfileSettingsAddressRussia(`in`)

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsAddressRussia>(size)
        }
    }

    constructor()

    /**
     * Reads and discards the placeholder int written by writeToParcel; no fields are restored.
     */
    private constructor(`in`: Parcel) {
        `in`.readInt()
    }
}
