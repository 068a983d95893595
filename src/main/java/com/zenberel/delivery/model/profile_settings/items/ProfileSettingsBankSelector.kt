/*
 * Wraps an OptionsListRequisite as a profile settings block tagged bank_details. Its parcel form
 * is exactly the requisite's own, because writing and reading are both delegated to the
 * requisite's Parcelable code.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import java.io.Serializable

class ProfileSettingsBankSelector(val requisite: OptionsListRequisite) : ProfileSettingsBlock, Serializable, Parcelable {

    override fun describeContents() = 0

    override val tag: String get() = "bank_details"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Adds nothing of its own to the parcel, so CREATOR can rebuild the block by reading a
        // requisite directly.
        requisite.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProfileSettingsBankSelector> = object : Parcelable.Creator<ProfileSettingsBankSelector> {
            // Relies on OptionsListRequisite.CREATOR reading exactly what the requisite's
            // writeToParcel wrote. A change in the requisite's format changes this block's format
            // as well.
            override fun createFromParcel(`in`: Parcel) = ProfileSettingsBankSelector(OptionsListRequisite.CREATOR.createFromParcel(`in`))

            override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsBankSelector>(size)
        }
    }
}
