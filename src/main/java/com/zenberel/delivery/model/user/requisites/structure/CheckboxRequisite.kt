/*
 * Describes a checkbox requisite with a key and two integer resources, title and description, of
 * which only the title serves as its readable description. As a data class it compares by these
 * three fields, and it is parcelled as a String followed by two Ints.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CheckboxRequisite(
    override val key: String,
    val title: Int,
    val description: Int,
) : Requisite, Serializable, Parcelable {
    override val type: RequisiteType
        get() = RequisiteType.CHECKBOX
    override val readableDescription: Int
        get() = title

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(key)
            writeInt(title)
            writeInt(description)
        }
    }

    companion object {

        @Suppress("unused") // Used by Parcelable
        @JvmField
        val CREATOR: Parcelable.Creator<CheckboxRequisite> = CheckboxRequisiteCreator()
        class CheckboxRequisiteCreator : Parcelable.Creator<CheckboxRequisite> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Arguments are read in the same order writeToParcel wrote them: key, title,
                // description.
                CheckboxRequisite(readString()!!, readInt(), readInt())
            }

            override fun newArray(size: Int): Array<CheckboxRequisite?> = arrayOfNulls(size)
        }
    }
}
