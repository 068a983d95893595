/*
 * Describes an options-list requisite by a key and an integer title that is also its readable
 * description. As a data class it equals any other with the same key and title, and it is
 * parcelled as the key String followed by the title Int.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class OptionsListRequisite(
    override val key: String,
    val title: Int
) : Requisite, Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(key)
            writeInt(title)
        }
    }

    override val type: RequisiteType
        get() = RequisiteType.OPTIONS_LIST
    override val readableDescription: Int
        get() = title

    companion object {

        @Suppress("unused") // Used by Parcelable
        @JvmField
        val CREATOR: Parcelable.Creator<OptionsListRequisite> = OptionsListRequisiteCreator()

        class OptionsListRequisiteCreator : Parcelable.Creator<OptionsListRequisite> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads in write order; the !! relies on the key having been written from a
                // non-null String.
                OptionsListRequisite(readString()!!, readInt())
            }

            override fun newArray(size: Int): Array<OptionsListRequisite?> = arrayOfNulls(size)
        }
    }
}
