/*
 * A stateless profile settings block tagged delete, both Serializable and Parcelable. Its parcel
 * form is one placeholder int that the private constructor reads back and ignores.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

class ProfileSettingsDeleteAccount : ProfileSettingsBlock, Serializable, Parcelable {

    override fun describeContents() = 0

    override val tag: String get() = "delete"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Any field added to this block must be written here and read back in the private
        // constructor in the same order.
        out.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProfileSettingsDeleteAccount> = object : Parcelable.Creator<ProfileSettingsDeleteAccount> {
            override fun createFromParcel(`in`: Parcel) = ProfileSettingsDeleteAccount(`in`)

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsDeleteAccount>(size)
        }
    }

    constructor()

    /**
     * Consumes the placeholder int so the parcel position after this block matches what was
     * written.
     */
    private constructor(`in`: Parcel) {
        `in`.readInt()
    }
}
