/*
 * Represents the "transport_type" profile block and exposes an options-list requisite obtained
 * from BirthDateRequisites. Only a placeholder int goes into the parcel, so the requisite is not
 * carried by it.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite

import requisites.BirthDateRequisites

class ProfileSettingsTransportType : ProfileSettingsBlock {

    override val tag: String
        get() = "transport_type"

    /**
     * This is a getter with no backing field: BirthDateRequisites.transportTypeRequisite() is
     * called on every access, and after unparcelling the value comes from that call again.
     */
    val requisite: OptionsListRequisite
        get() = BirthDateRequisites.transportTypeRequisite()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class TransportTypeCreator : Parcelable.Creator<ProfileSettingsTransportType> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsTransportType {
            parcel.readInt()
            // Returns a fresh instance, since nothing else needs restoring.
            return ProfileSettingsTransportType()
        }

        override fun newArray(size: Int): Array<ProfileSettingsTransportType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsTransportType> = TransportTypeCreator()
    }
}
