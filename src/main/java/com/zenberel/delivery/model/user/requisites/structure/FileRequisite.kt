/*
 * Describes a file-upload requisite: a key, title, description and help resource Ints, the
 * accepted MIME types and a size cap in bytes, with the title as its readable description. The
 * parcel layout is the key, three Ints, the string list, then the cap, and the creator reads them
 * back in that order.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class FileRequisite(
    override val key: String,
    val title: Int,
    val description: Int,
    val help: Int,
    val supportedMimeTypes: List<String>,
    val maxSizeBytes: Int = 10 * 1024 * 1024
) : Requisite, Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(key)
            writeInt(title)
            writeInt(description)
            writeInt(help)
            writeStringList(supportedMimeTypes)
            writeInt(maxSizeBytes)
        }
    }

    override val type: RequisiteType
        get() = RequisiteType.FILE
    override val readableDescription: Int
        get() = title

    companion object {

        @Suppress("unused") // Used by Parcelable
        @JvmField
        val CREATOR: Parcelable.Creator<FileRequisite> = FileRequisiteCreator()

        class FileRequisiteCreator : Parcelable.Creator<FileRequisite> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                FileRequisite(readString()!!, readInt(), readInt(), readInt(), createStringArrayList()!!, readInt())
            }

            override fun newArray(size: Int): Array<FileRequisite?> = arrayOfNulls(size)
        }
    }
}
