// Stand-in for RedMadRobot's input-mask-android (com.redmadrobot:input-mask-android, which no registry here
// serves), imported by the app as package `inputmask`. Only what the app calls: a TextWatcher that formats an
// EditText by a mask such as "[000]-[00]-[0000]" ('0' a required digit, '9' an optional digit, 'A' a letter,
// '_' a letter or digit, inside brackets; anything outside brackets is a fixed character) and reports
// (complete, extracted value, formatted value) on each change.
package inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MaskWatcher private constructor(
    private val field: EditText,
    private val mask: String,
    private val onChange: (Boolean, String, String) -> Unit
) : TextWatcher {

    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val result = apply(mask, s.toString())
        if (result.formatted != s.toString()) {
            editing = true
            s.replace(0, s.length, result.formatted)
            editing = false
            field.setSelection(field.text?.length ?: 0)
        }
        onChange(result.complete, result.extracted, result.formatted)
    }

    class Result(val formatted: String, val extracted: String, val complete: Boolean)

    companion object {
        @JvmStatic
        fun attach(field: EditText, mask: String, onChange: (Boolean, String, String) -> Unit): MaskWatcher {
            val watcher = MaskWatcher(field, mask, onChange)
            field.addTextChangedListener(watcher)
            return watcher
        }

        private fun accepts(slot: Char, c: Char): Boolean = when (slot) {
            '0', '9' -> c.isDigit()
            'A', 'a' -> c.isLetter()
            else -> c.isLetterOrDigit()
        }

        /** Fits the characters the mask accepts from [text] into [mask]; the others are left out. */
        @JvmStatic
        fun apply(mask: String, text: String): Result {
            val formatted = StringBuilder()
            val extracted = StringBuilder()
            val pendingFixed = StringBuilder()
            var input = 0
            var inSlot = false
            var complete = true
            for (m in mask) {
                when {
                    m == '[' -> inSlot = true
                    m == ']' -> inSlot = false
                    !inSlot -> pendingFixed.append(m)
                    else -> {
                        while (input < text.length && !accepts(m, text[input])) input++
                        if (input < text.length) {
                            formatted.append(pendingFixed).append(text[input])
                            pendingFixed.setLength(0)
                            extracted.append(text[input])
                            input++
                        } else if (m != '9') {
                            complete = false
                        }
                    }
                }
            }
            return Result(formatted.toString(), extracted.toString(), complete)
        }
    }
}

/** Formats this field by [mask]; [onChange] gets (complete, extracted value, formatted value). */
fun EditText.addFormatterTextWatcher(mask: String, onChange: (Boolean, String, String) -> Unit): MaskWatcher =
    MaskWatcher.attach(this, mask, onChange)
