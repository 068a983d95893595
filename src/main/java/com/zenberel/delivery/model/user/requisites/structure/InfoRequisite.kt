/*
 * Describes a requisite that carries only its key, reports the TEXT type, and returns 0 as its
 * readable description; its parcel holds just the key string.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * This is not a data class, so two instances with the same key are not equal.
 */
class InfoRequisite(
    override val key: String
) : Requisite, Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(key)
        }
    }

    override val type: RequisiteType
        get() = RequisiteType.TEXT
    override val readableDescription: Int
        get() = 0

    companion object {

        @Suppress("unused") // Used by Parcelable
        @JvmField
        val CREATOR: Parcelable.Creator<InfoRequisite> = InfoRequisiteCreator()

        class InfoRequisiteCreator : Parcelable.Creator<InfoRequisite> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                InfoRequisite(readString()!!)
            }

            override fun newArray(size: Int): Array<InfoRequisite?> = arrayOfNulls(size)
        }
    }
}
