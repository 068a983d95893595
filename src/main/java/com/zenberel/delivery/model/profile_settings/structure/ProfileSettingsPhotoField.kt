/*
 * Wraps a photo requisite as a profile settings block, with a flag for hiding it when it is not
 * editable. The Parcel holds the requisite followed by the flag as an int, and createFromParcel
 * reads them back in that order.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import java.io.Serializable

class ProfileSettingsPhotoField(
    val requisite: PhotoRequisite,
    val isHiddenWhenNotEditable: Boolean = false
) : ProfileSettingsBlock, Serializable, Parcelable {
    companion object CREATOR :
        Parcelable.Creator<ProfileSettingsPhotoField> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsPhotoField = parcel.run {
            ProfileSettingsPhotoField(
                requisite = PhotoRequisite.CREATOR.createFromParcel(this),
                isHiddenWhenNotEditable = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileSettingsPhotoField?> = arrayOfNulls(size)
    }

    /**
     * Taken from the requisite key, so the tag is never written to the Parcel.
     */
    override val tag: String
        get() = requisite.key

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        requisite.writeToParcel(out, flags)
        out.writeInt(if (isHiddenWhenNotEditable) 1 else 0)
    }
}
