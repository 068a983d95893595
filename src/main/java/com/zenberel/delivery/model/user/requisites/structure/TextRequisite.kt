package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import java.io.Serializable

/**
 * A requisite typed in as text. The mask (if any) formats the input as it is typed, and digits (if any) limits the
 * characters that may be entered.
 */
data class TextRequisite(
    override val key: String,
    val hint: Int,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val mask: String? = null,
    val digits: String? = null,
) : Requisite, Serializable, Parcelable {

    override val type: RequisiteType
        get() = RequisiteType.TEXT
    override val readableDescription: Int
        get() = hint

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(key)
            writeInt(hint)
            writeInt(inputType)
            writeString(mask)
            writeString(digits)
        }
    }

    companion object {

        @Suppress("unused") // Used by Parcelable
        @JvmField
        val CREATOR: Parcelable.Creator<TextRequisite> = TextRequisiteCreator()

        class TextRequisiteCreator : Parcelable.Creator<TextRequisite> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                TextRequisite(readString()!!, readInt(), readInt(), readString(), readString())
            }

            override fun newArray(size: Int): Array<TextRequisite?> = arrayOfNulls(size)
        }
    }
}
