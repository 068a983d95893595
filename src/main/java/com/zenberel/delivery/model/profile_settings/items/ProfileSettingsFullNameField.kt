/*
 * Holds the list of text requisites behind the "full_name" profile block and flattens it into a
 * Parcel as a count followed by each requisite's own parcel form. The creator reads the count
 * first and then that many requisites, so the write order and read order must match.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite

import java.io.Serializable

class ProfileSettingsFullNameField(val requisites: ArrayList<TextRequisite>) : ProfileSettingsBlock, Serializable, Parcelable {

    /**
     * Lets callers pass requisites one by one; they are copied into a new ArrayList for the
     * primary constructor.
     */
    constructor(vararg requisites: TextRequisite) : this(ArrayList(requisites.asList()))

    override val tag: String
        get() = "full_name"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(requisites.size)
        requisites.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class FullNameFieldCreator : Parcelable.Creator<ProfileSettingsFullNameField> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsFullNameField {

            val requisites = arrayListOf<TextRequisite>()

            val size = parcel.readInt()
            // A count of 0 gives an empty list, and a negative count also runs no iterations.
            for (i in 0 until size) {
                requisites.add(TextRequisite.CREATOR.createFromParcel(parcel))
            }

            return ProfileSettingsFullNameField(requisites)
        }

        override fun newArray(size: Int): Array<ProfileSettingsFullNameField?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsFullNameField> = FullNameFieldCreator()
    }
}
