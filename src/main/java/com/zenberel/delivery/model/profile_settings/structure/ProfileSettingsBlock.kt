package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcelable
import java.io.Serializable

/**
 * One block of a profile settings section. The tag names the block (it becomes the view's tag); blocks travel in
 * fragment arguments and intents both as Serializable and as Parcelable.
 */
interface ProfileSettingsBlock : Parcelable, Serializable {
    val tag: String
}
