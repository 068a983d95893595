/*
 * Tests the registration field types through small private subclasses: a name text field, a
 * boolean agreement field and a required pair of photo fields. The tests cover validation results
 * and how a field writes its value into a ParamsBuilder and reads it back. They also cover the
 * wire names a field answers to, the check that a boolean field gets a boolean param, and the
 * stream of required-state changes. A virtual field that joins other params into one is checked as
 * well.
 */
package com.zenberel.delivery.model.registration.form.structure

import android.graphics.Bitmap
import com.zenberel.delivery.model.registration.BooleanParam
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegistrationFieldStructureTest {

    /**
     * Hint 0 is enough because nothing is displayed; only validation and request building are
     * exercised.
     */
    private class NameField(required: Boolean) : TextRegistrationField(RegistrationParam.NAME, required, hint = 0)

    private class AgreementField(param: com.zenberel.delivery.model.registration.FormParam, required: Boolean) :
        BooleanField(param, hint = 0, required = required)

    /**
     * Both photo types are the first Photo.Type constant. The tests check only params,
     * completeness and validation, not the types.
     */
    private class FacePhotoField : ImagePairField(
        RegistrationParam.FACE_PHOTO, RegistrationParam.PASSPORT_PHOTO1, 0, 0,
        firstPhoto = ru.mibetec.model.courier.local.models.Photo.Type.values().first(),
        secondPhoto = ru.mibetec.model.courier.local.models.Photo.Type.values().first(),
        isRequired = true
    )

    @Test
    fun textFieldFillsTheRequestAndAskedToBeFilledWhenRequired() {
        val field = NameField(required = true)
        /**
         * A new field has no value, which counts as empty for a required field.
         */
        assertEquals(RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY, field.validate())

        field.value = "   "
        /**
         * A value of whitespace only counts as empty too.
         */
        assertEquals(RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY, field.validate())

        field.value = "Ivan"
        assertNull(field.validate())
        val builder = ParamsBuilder()
        field.addToRequest(builder)
        assertEquals("Ivan", builder.getValue(RegistrationParam.NAME))

        // A blank value removes the param again, and the field reads back null.
        field.value = " "
        field.addToRequest(builder)
        assertNull(builder.getValue(RegistrationParam.NAME))
        field.readFromRequest(builder)
        assertNull(field.value)

        // An optional field passes when empty.
        assertNull(NameField(required = false).validate())
    }

    @Test
    fun fieldAnswersForTheWireNamesOfItsParams() {
        val photos = FacePhotoField()
        // hasParam matches the params' wire names: face_photo_base64 matches, face_photo does not.
        assertTrue(photos.hasParam("face_photo_base64"))
        assertTrue(photos.hasParam("passport_first_page_base64"))
        assertFalse(photos.hasParam("face_photo"))

        val name = NameField(required = false)
        // The name field answers to user_name only.
        assertTrue(name.hasParam("user_name"))
        assertFalse(name.hasParam("user_surname"))
    }

    @Test
    fun requiredImagePairNeedsBothPhotos() {
        val photos = FacePhotoField()
        // A 1x1 bitmap is enough as a value. With only one of the two photos set, the required
        // pair is still incomplete.
        photos.firstValue = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        assertFalse(photos.isComplete)
        assertEquals(RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY, photos.validate())

        photos.secondValue = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        assertTrue(photos.isComplete)
        assertNull(photos.validate())
    }

    @Test
    fun booleanFieldRules() {
        // A boolean field takes only a boolean param.
        val failure = runCatching { AgreementField(RegistrationParam.NAME, required = false) }.exceptionOrNull()
        // Constructing with RegistrationParam.NAME throws IllegalStateException.
        assertTrue(failure is IllegalStateException)

        val agreement = AgreementField(BooleanParam("rules"), required = true)
        // An unset required boolean counts as empty; after setting it to true it passes.
        assertEquals(RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY, agreement.validate())
        agreement.value = true
        assertNull(agreement.validate())
        // isRequired2 is true for a field constructed as required.
        assertTrue(agreement.isRequired2)
    }

    @Test
    fun requiredChangesAreAnnouncedAndVirtualFieldJoinsItsSources() {
        val field = NameField(required = false)
        val seen = mutableListOf<Boolean>()
        // The subscriber gets one Boolean per assignment to isRequired, in order. The expected
        // list also shows that no initial value arrives on subscribe.
        field.changes.subscribe { seen += it }
        field.isRequired = true
        field.isRequired = false
        assertEquals(listOf(true, false), seen)

        // The street has a trailing space and the city a leading one. The expected value shows
        // that each part is trimmed and the parts are joined with a comma and a space.
        val builder = ParamsBuilder()
            .setParam(RegistrationParam.PH_ADDRESS_STREET, "Main st 1 ")
            .setParam(RegistrationParam.PH_ADDRESS_CITY, " Manila")
        // The virtual field reads its source params in list order and writes the joined text under
        // PH_ADDRESS_PROVINCE.
        val address = RegistrationVirtualField(
            listOf(RegistrationParam.PH_ADDRESS_STREET, RegistrationParam.PH_ADDRESS_CITY),
            RegistrationParam.PH_ADDRESS_PROVINCE,
            required = false
        )
        address.addToRequest(builder)
        assertEquals("Main st 1, Manila", builder.getValue(RegistrationParam.PH_ADDRESS_PROVINCE))
    }
}
