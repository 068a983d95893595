/*
 * Describes a text item in profile settings by tag, string resource id, top margin and style. It
 * writes these four values to a parcel in a fixed order, and CREATOR reads them back in that
 * order.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

/**
 * topMargin defaults to 0 and style to REGULAR, so callers may pass only the tag and the resource
 * id.
 */
class ProfileSettingsDesctiptionText(
		override val tag: String,
		val textResId: Int,
		val topMargin: Int = 0,
		val style: Style = Style.REGULAR
) : ProfileSettingsBlock {

	override fun describeContents() = 0

	/**
	 * The write order is tag, resource id, margin, then style name. createFromParcel reads in the
	 * same order, so a new field must take the same position on both sides.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.run {
			writeString(tag)
			writeInt(textResId)
			writeInt(topMargin)
			// The style is stored by enum name, so valueOf on the reading side throws
			// IllegalArgumentException if the name matches no Style constant.
			writeString(style.name)
		}
	}

	enum class Style {
		REGULAR,
		SUBTITLE
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ProfileSettingsDesctiptionText> = object : Parcelable.Creator<ProfileSettingsDesctiptionText> {
			// The !! calls throw if a string slot reads back as null; writeToParcel writes a
			// non-null tag and style name, so a parcel it produced passes.
			override fun createFromParcel(`in`: Parcel) = ProfileSettingsDesctiptionText(
					`in`.readString()!!,
					`in`.readInt(),
					`in`.readInt(),
					ProfileSettingsDesctiptionText.Style.valueOf(`in`.readString()!!)
			)

			override fun newArray(size: Int) = arrayOfNulls<ProfileSettingsDesctiptionText>(size)
		}
	}
}
