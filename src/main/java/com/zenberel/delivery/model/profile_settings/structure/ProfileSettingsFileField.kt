/*
 * Wraps a file requisite as a profile settings block and moves it through a Parcel that holds only
 * the requisite. The tag is not stored but read from the requisite key each time.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import java.io.Serializable

class ProfileSettingsFileField(
    val requisite: FileRequisite
) : ProfileSettingsBlock, Serializable, Parcelable {

    companion object CREATOR : Parcelable.Creator<ProfileSettingsFileField> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsFileField = parcel.run {
            ProfileSettingsFileField(
                requisite = FileRequisite.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<ProfileSettingsFileField?> = arrayOfNulls(size)
    }

    override val tag: String
        get() = requisite.key

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes just the requisite, since createFromParcel reads nothing after it and the tag
        // comes from the key.
        requisite.writeToParcel(out, flags)
    }

}
