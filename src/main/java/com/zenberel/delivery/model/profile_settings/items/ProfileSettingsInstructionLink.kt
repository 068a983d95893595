/*
 * Describes a profile block that links to an instruction, carrying its tag, two int values and a
 * KnownInstructionType, and moves them through a Parcel.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

import ru.mibetec.model.appconfig.server.local.KnownInstructionType

class ProfileSettingsInstructionLink(
    override val tag: String,
    val alertTitle: Int,
    val text: Int,
    val type: KnownInstructionType
) : ProfileSettingsBlock {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The field order here must equal the argument order in createFromParcel: tag, alertTitle,
        // text, then the enum name.
        out.run {
            writeString(tag)
            writeInt(alertTitle)
            writeInt(text)
            // The enum is stored by name rather than by ordinal, and it is read back with valueOf.
            writeString(type.name)
        }
    }

    class InstructionLinkCreator : Parcelable.Creator<ProfileSettingsInstructionLink> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsInstructionLink {
            // A null string fails at !! with a NullPointerException, and a name that matches no
            // constant makes valueOf throw an IllegalArgumentException.
            return ProfileSettingsInstructionLink(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                KnownInstructionType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ProfileSettingsInstructionLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsInstructionLink> = InstructionLinkCreator()
    }
}
