/*
 * Round-trips profile settings blocks through a Parcel and compares the copy with the original.
 * roundTrip writes the block, appends a marker int and rewinds. It then reads the block back with
 * its CREATOR and requires the marker as the next int, so a read that stops short of or past the
 * written end finds a different value there. Each test checks the fields and the tag a block
 * carries after the trip. This includes the tag taken from the requisite key when none is given,
 * and the order of a full-name field's requisites.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDesctiptionText
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsFullNameField
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.RequisiteType
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Profile settings blocks travel between screens as parcels: each block must read back what it wrote, in order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileSettingsBlockParcelTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        // Parcel.obtain takes a parcel from the pool; recycle in finally returns it even when an
        // assertion fails.
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // A trailing marker shows that the block read exactly what it wrote.
            parcel.writeInt(MARKER)
            // Writing leaves the position at the end of the data, so reading must start again from
            // zero.
            parcel.setDataPosition(0)
            val copy = creator.createFromParcel(parcel)
            assertEquals(MARKER, parcel.readInt())
            return copy
        } finally {
            parcel.recycle()
        }
    }

    /**
     * A numeric text requisite with a mask and a set of allowed digits, shared by the text-field
     * test.
     */
    private val inn = TextRequisite("inn", 1, InputType.TYPE_CLASS_NUMBER, mask = "### ###", digits = "0123456789")

    @Test
    fun textFieldKeepsItsRequisiteAndTag() {
        val copy = roundTrip(ProfileSettingsTextField(inn, tag = "custom"), ProfileSettingsTextField.CREATOR)
        assertEquals(inn, copy.requisite)
        assertEquals("custom", copy.tag)
        assertEquals(RequisiteType.TEXT, copy.requisite.type)

        // Without a tag of its own, the field is tagged with its requisite's key.
        assertEquals("inn", roundTrip(ProfileSettingsTextField(inn), ProfileSettingsTextField.CREATOR).tag)
    }

    @Test
    fun photoFieldKeepsItsFlagAndIsTaggedByItsRequisite() {
        val photo = PhotoRequisite("passport_photo", 2, 3)
        val copy = roundTrip(ProfileSettingsPhotoField(photo, isHiddenWhenNotEditable = true), ProfileSettingsPhotoField.CREATOR)
        assertEquals(photo, copy.requisite)
        assertTrue(copy.isHiddenWhenNotEditable)
        assertEquals("passport_photo", copy.tag)
        assertEquals(RequisiteType.PHOTO, copy.requisite.type)
    }

    @Test
    fun fullNameFieldKeepsItsRequisitesInOrder() {
        val first = TextRequisite("first_name", 4)
        val last = TextRequisite("last_name", 5)
        // The field is built with last before first, and the copy must keep that order.
        val copy = roundTrip(ProfileSettingsFullNameField(last, first), ProfileSettingsFullNameField.CREATOR)
        assertEquals(listOf(last, first), copy.requisites)
        // The tag is full_name, not the key of either requisite.
        assertEquals("full_name", copy.tag)
    }

    @Test
    fun descriptionTextKeepsItsStyle() {
        val text = ProfileSettingsDesctiptionText("about", 6, topMargin = 8, style = ProfileSettingsDesctiptionText.Style.SUBTITLE)
        val copy = roundTrip(text, ProfileSettingsDesctiptionText.CREATOR)
        assertEquals("about", copy.tag)
        assertEquals(6, copy.textResId)
        assertEquals(8, copy.topMargin)
        assertEquals(ProfileSettingsDesctiptionText.Style.SUBTITLE, copy.style)
    }

    private companion object {
        /**
         * Any fixed int serves as the marker; what matters is that it is read back in its place.
         */
        const val MARKER = 0x5eed
    }
}
