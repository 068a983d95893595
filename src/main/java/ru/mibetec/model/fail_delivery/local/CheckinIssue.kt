/*
 * Holds a check-in issue's id, name and allowed return fields, built from a CheckinIssueDto or
 * from a Parcel. writeToParcel writes id, name, field count and then each enum name, and the
 * Parcel constructor reads them back in that same order, so both must change together.
 */
package ru.mibetec.model.fail_delivery.local

import android.os.Parcel
import android.os.Parcelable
import faildeliveryapi.CheckinIssueDto

data class CheckinIssue(
    val id: Int,
    val name: String,
    val allowedFields: List<ReturnAddressAllowedField>
) : Parcelable {

    /**
     * A null id or name throws here, a null list becomes empty, and names that fromName cannot
     * match are dropped.
     */
    constructor(dto: CheckinIssueDto) : this(
        id = dto.id!!,
        name = dto.name!!,
        allowedFields = dto.allowedFields?.mapNotNull(ReturnAddressAllowedField.Companion::fromName) ?: emptyList()
    )

    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        allowedFields = parcel.readInt()
            .let { size ->
                ArrayList<ReturnAddressAllowedField>(size)
                    .apply {
                        // valueOf needs the exact enum name that writeToParcel wrote and throws on
                        // anything else.
                        repeat(size) { add(ReturnAddressAllowedField.valueOf(parcel.readString()!!)) }
                    }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(allowedFields.size)
        allowedFields.forEach { parcel.writeString(it.name) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckinIssue> {
            override fun createFromParcel(parcel: Parcel): CheckinIssue {
                return CheckinIssue(parcel)
            }

            override fun newArray(size: Int): Array<CheckinIssue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
