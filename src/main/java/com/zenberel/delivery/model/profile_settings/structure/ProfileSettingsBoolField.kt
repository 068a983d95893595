/*
 * Wraps a boolean requisite as a profile settings block whose tag defaults to the requisite key
 * but may differ. writeToParcel writes the requisite and then the tag, and createFromParcel must
 * read them in that same order or the fields shift.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import java.io.Serializable

class ProfileSettingsBoolField(
    val requisite: BooleanRequisite,
    override val tag: String = requisite.key
) : ProfileSettingsBlock, Serializable, Parcelable {
    companion object CREATOR :
        Parcelable.Creator<ProfileSettingsBoolField> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsBoolField = parcel.run {
            ProfileSettingsBoolField(
                requisite = BooleanRequisite.CREATOR.createFromParcel(this),
                tag = readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProfileSettingsBoolField?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        requisite.writeToParcel(out, flags)
        out.writeString(tag)
    }

}
