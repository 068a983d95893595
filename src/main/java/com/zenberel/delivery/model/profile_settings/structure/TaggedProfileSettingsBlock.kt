/*
 * A block that carries only a tag; @Parcelize generates its Parcel code.
 */
package com.zenberel.delivery.model.profile_settings.structure

import kotlinx.parcelize.Parcelize

@Parcelize
data class TaggedProfileSettingsBlock(
    override val tag: String
) : ProfileSettingsBlock
