/*
 * Describes a date-input requisite: a key, an integer hint that doubles as its readable
 * description, flags for allowing past and future dates, and an optional Joda Period offset. It is
 * parcelled field by field, with the flags as Ints and the offset as a Serializable that may be
 * null.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.joda.time.Period

class DateRequisite(
    override val key: String,
    val hint: Int,
    val isPastAllowed: Boolean = true,
    val isFutureAllowed: Boolean = true,

    /**
     * Initial date selection offset.
     * If null, no initial selection is present.
     */
    val initialOffset: Period? = null,
) : Requisite, Serializable, Parcelable {

    override val type: RequisiteType
        get() = RequisiteType.DATE
    override val readableDescription: Int
        get() = hint

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(key)
            writeInt(hint)
            writeInt(if (isPastAllowed) 1 else 0)
            writeInt(if (isFutureAllowed) 1 else 0)
            // A null offset is written as well, so the read side restores the no-initial-selection
            // case.
            writeSerializable(initialOffset)
        }
    }

    companion object {

        @Suppress("unused") // Used by Parcelable
        @JvmField
        val CREATOR: Parcelable.Creator<DateRequisite> = DateRequisiteCreator()
        class DateRequisiteCreator : Parcelable.Creator<DateRequisite> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                DateRequisite(
                    key = readString()!!,
                    hint = readInt(),
                    isPastAllowed = readInt() != 0,
                    isFutureAllowed = readInt() != 0,
                    initialOffset = readSerializable() as Period?
                )
            }

            override fun newArray(size: Int): Array<DateRequisite?> = arrayOfNulls(size)
        }
    }
}
