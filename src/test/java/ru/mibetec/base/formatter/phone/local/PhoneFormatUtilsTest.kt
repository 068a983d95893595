/*
 * Checks that phone numbers are normalized, validated and formatted. It then checks the live
 * formatting that setupPhoneFormatting installs on an EditText.
 */
package ru.mibetec.base.formatter.phone.local

import android.app.Application
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.base.model.phone.PhoneNumber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneFormatUtilsTest {

    private val utils = PhoneFormatUtils()

    @Test
    fun numbersAreNormalizedValidatedAndFormatted() {
        // Normalizing keeps only the digits; text with no digits gives null.
        assertEquals("79001112233", utils.normalize("+7 (900) 111-22-33"))
        assertNull(utils.normalize(" - "))
        assertTrue(utils.isValid("+7 900 111 22 33"))
        assertFalse(utils.isValid("12345"))
        assertFalse(utils.isValid(null))
        // Eleven digits starting with 7 get grouped; a Direct number only gains a leading +.
        assertEquals("+7 900 111-22-33", utils.format("79001112233"))
        assertEquals("+601234567890", utils.format(PhoneNumber.Direct("601234567890")))
        // The replace turns 8 into 7, giving 7 (900)1112233; the API form is + followed by its
        // eleven digits. Empty input gives null.
        assertEquals("+79001112233", utils.formatForApi("8 (900)".replace("8", "7") + "1112233"))
        assertNull(utils.formatForApi(""))
    }

    @Test
    fun typedTextIsReformattedAndReported() {
        val editText = EditText(RuntimeEnvironment.getApplication())
        var reported: Triple<Boolean, String, String>? = null
        utils.setupPhoneFormatting(editText, listener = object : PhoneTextListener {
            override fun onPhoneChanged(isValid: Boolean, normalized: String, formatted: String) {
                reported = Triple(isValid, normalized, formatted)
            }
        })
        // Setting the text triggers the installed formatting: it rewrites the field and reports
        // validity, the digits and the formatted text in one callback.
        editText.setText("79001112233")
        assertEquals("+7 900 111-22-33", editText.text.toString())
        assertEquals(Triple(true, "79001112233", "+7 900 111-22-33"), reported)
    }
}
