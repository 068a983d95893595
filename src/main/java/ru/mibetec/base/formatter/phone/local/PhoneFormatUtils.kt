package ru.mibetec.base.formatter.phone.local

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import javax.inject.Inject
import ru.mibetec.base.model.phone.PhoneNumber

/**
 * Phone numbers in international form: the API takes "+" and the digits with the country code ("+79001112233"),
 * the screens show them grouped ("+7 900 111-22-33"). A number is valid with 10 to 15 digits.
 */
class PhoneFormatUtils @Inject constructor() {

    /** Only the digits of [phone] (the country code first), or null when it has none. */
    fun normalize(phone: String?): String? = phone?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() }

    fun extractPhone(phone: String?): String? = normalize(phone)

    fun isValid(phone: String?): Boolean = normalize(phone)?.length in MIN_DIGITS..MAX_DIGITS

    /** The number for display, or null when [phone] has no digits. */
    fun format(phone: String?): String? {
        val digits = normalize(phone)?.take(MAX_DIGITS) ?: return null
        if (digits.length == 11 && digits.startsWith("7")) {
            return buildString {
                append("+7 ").append(digits, 1, 4).append(' ').append(digits, 4, 7)
                append('-').append(digits, 7, 9).append('-').append(digits, 9, 11)
            }
        }
        return "+$digits"
    }

    fun format(phone: PhoneNumber?): String? = format(phone?.raw)

    fun formatPhone(phone: String?): String? = format(phone)

    fun formatPhoneNumber(phone: String?): String? = format(phone)

    fun formatForDisplay(phone: String?): String? = format(phone)

    /** The number as the API takes it: "+" and the digits, or null when [phone] has no digits. */
    fun formatForApi(phone: String?): String? = normalize(phone)?.let { "+$it" }

    fun formatForServer(phone: String?): String? = formatForApi(phone)

    fun toRequestFormat(phone: String?): String? = formatForApi(phone)

    fun extendWithCountryIso(phone: String?): String? = formatForApi(phone)

    /**
     * Reformats the text of [editText] as it changes and reports each change: whether the number is valid, its
     * digits and the shown text.
     */
    fun watch(editText: EditText, onChanged: (valid: Boolean, normalized: String, formatted: String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            private var selfChange = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (selfChange || s == null) return
                val normalized = normalize(s.toString()).orEmpty()
                val formatted = format(normalized).orEmpty()
                if (formatted != s.toString()) {
                    selfChange = true
                    s.replace(0, s.length, formatted)
                    selfChange = false
                }
                onChanged(isValid(normalized), normalized, formatted)
            }
        })
    }

    companion object {
        private const val MIN_DIGITS = 10
        private const val MAX_DIGITS = 15
    }
}

interface PhoneFormatListener {
    fun onPhoneFormatted(valid: Boolean, normalized: String, formatted: String)
}

interface PhoneFormatCallback {
    fun onPhoneFormatted(valid: Boolean, normalized: String, formatted: String)
}

interface PhoneTextListener {
    fun onPhoneChanged(isValid: Boolean, normalized: String, formatted: String)
}

fun PhoneFormatUtils.setupPhoneFormatting(
    editText: EditText,
    listener: PhoneTextListener? = null,
    callback: PhoneFormatCallback? = null
) = watch(editText) { valid, normalized, formatted ->
    listener?.onPhoneChanged(valid, normalized, formatted)
    callback?.onPhoneFormatted(valid, normalized, formatted)
}

fun PhoneFormatUtils.attachPhoneFormatter(editText: EditText, listener: PhoneFormatListener? = null) =
    watch(editText) { valid, normalized, formatted -> listener?.onPhoneFormatted(valid, normalized, formatted) }

/** Formats [editText] as it changes; with [prefillPlus] an empty field starts with "+". */
fun PhoneFormatUtils.applyPhoneFormatting(editText: EditText, prefillPlus: Boolean) {
    if (prefillPlus && editText.text.isNullOrEmpty()) editText.setText("+")
    watch(editText) { _, _, _ -> }
}
