/*
 * Describes a yes/no requisite with a key, an integer title that is also its readable description,
 * and a default state; it reports the CHECKBOX type. writeToParcel and CREATOR must keep the same
 * field order.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class BooleanRequisite(
    override val key: String,
    val title: Int,
    val default: Boolean = false,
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
            // The flag goes into the Parcel as 1 or 0, and the creator turns any nonzero Int back
            // into true.
            writeInt(if (default) 1 else 0)
        }
    }

    companion object {

        @Suppress("unused") // Used by Parcelable
        @JvmField
        val CREATOR: Parcelable.Creator<BooleanRequisite> = BooleanRequisiteCreator()
        class BooleanRequisiteCreator : Parcelable.Creator<BooleanRequisite> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads key, title and default in the order they were written; the !! holds
                // because the key was written from a non-null String.
                BooleanRequisite(readString()!!, readInt(), readInt() != 0)
            }

            override fun newArray(size: Int): Array<BooleanRequisite?> = arrayOfNulls(size)
        }
    }
}
