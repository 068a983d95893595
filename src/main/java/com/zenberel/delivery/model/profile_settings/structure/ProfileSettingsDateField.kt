/*
 * Wraps a date requisite as a profile settings block and moves it through a Parcel that holds only
 * the requisite. The tag is not stored but read from the requisite key each time.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.DateRequisite
import java.io.Serializable

class ProfileSettingsDateField(
    val requisite: DateRequisite
) : ProfileSettingsBlock, Serializable, Parcelable {

    companion object CREATOR : Parcelable.Creator<ProfileSettingsDateField> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsDateField = parcel.run {
            ProfileSettingsDateField(
                requisite = DateRequisite.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<ProfileSettingsDateField?> = arrayOfNulls(size)
    }

    /**
     * Derived, so it always equals the requisite key and can never be set apart from it.
     */
    override val tag: String
        get() = requisite.key

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        requisite.writeToParcel(out, flags)
    }
}
