/*
 * Represents one recommender entry in the profile settings; its index is its only state and is
 * also the part that makes its tag unique.
 */
package com.zenberel.delivery.model.profile_settings.items

import android.os.Parcel
import android.os.Parcelable

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock

class ProfileSettingsRecommender(val index: Int) : ProfileSettingsBlock {

    /**
     * The tag is built on each read; for example, index 2 gives "recommender_2".
     */
    override val tag: String
        get() = "recommender_$index"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Unlike the blocks with no fields, this int is real data and is passed straight to the
        // constructor when read.
        out.writeInt(index)
    }

    class RecommenderCreator : Parcelable.Creator<ProfileSettingsRecommender> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsRecommender {
            return ProfileSettingsRecommender(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ProfileSettingsRecommender?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsRecommender> = RecommenderCreator()
    }
}
