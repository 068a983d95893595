/*
 * Describes a requisite filled in with a photo by its server key and two string resource ids, and
 * parcels them through the nested creator, which reads the fields back in the order writeToParcel
 * writes them.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A requisite given as a photo. A description of 0 means none is shown.
 */
data class PhotoRequisite(
    override val key: String,
    val title: Int,
    val description: Int = 0,
) : Requisite, Serializable, Parcelable, com.zenberel.delivery.ui.camera.PhotoTypeContract {

    override val type: RequisiteType
        get() = RequisiteType.PHOTO
    override val readableDescription: Int
        get() = title

    override fun describeContents(): Int = 0

    /**
     * The write order of key, title and description must match the read order in createFromParcel;
     * swapping only one side would silently swap the two Int resource ids.
     */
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
        val CREATOR: Parcelable.Creator<PhotoRequisite> = PhotoRequisiteCreator()

        class PhotoRequisiteCreator : Parcelable.Creator<PhotoRequisite> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // readString()!! throws if a null key was read, and the two readInt calls take
                // title first and description second.
                PhotoRequisite(readString()!!, readInt(), readInt())
            }

            override fun newArray(size: Int): Array<PhotoRequisite?> = arrayOfNulls(size)
        }
    }
}
