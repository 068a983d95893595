/*
 * A stateless profile settings block for bank details that is both Serializable and Parcelable.
 * Its parcel form is one placeholder int that the private constructor reads and discards.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

class ProfileSettingsBankDetailsRussia : ProfileSettingsBlock, Serializable, Parcelable {



    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * ProfileSettingsBankSelector returns the same tag, so code that goes by tag alone cannot tell
     * the two blocks apart.
     */
    override val tag: String get() = "bank_details"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProfileSettingsBankDetailsRussia> = object : Parcelable.Creator<ProfileSettingsBankDetailsRussia> {
            override fun createFromParcel(`in`: Parcel) = ProfileSettingsBankDetailsRussia(`in`)

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsBankDetailsRussia>(size)
        }
    }

    constructor()

    /**
     * Consumes the placeholder int written by writeToParcel so that parcel reads stay aligned.
     */
    private constructor(`in`: Parcel) {
        `in`.readInt()
    }
}
