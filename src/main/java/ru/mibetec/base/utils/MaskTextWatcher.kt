package ru.mibetec.base.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Маска для текстового поля ввода.
 *
 * Маска состоит из следующих символов:
 * A — буква, приведенная к верхнему регистру
 * a — буква, приведенная к нижнему регистру
 * W — буква любого регистра
 * 0 — любая цифра
 * * — любой символ
 * ! — любой символ, приведенный к верхнему регистру
 * Остальные символы маски считаются разделителями.
 */
class MaskTextWatcher(private val mask: String) : TextWatcher {
  private val symbols = mask.toCharArray().map {
    when (it) {
      'A' -> SymbolType.ALPHA_UPPERCASE
      'a' -> SymbolType.ALPHA_LOWERCASE
      'W' -> SymbolType.ALPHA_ANY
      '0' -> SymbolType.DIGIT
      '*' -> SymbolType.ANY
      '!' -> SymbolType.ANY_UPPERCASE
      else -> SymbolType.DELIMITER
    }
  }
  private var isUpdating = false
  private var isDeleting = false

  fun getMask() = mask

  /**
   * Reformatting after a single-character deletion would regenerate a delimiter the user just
   * erased, so that case is skipped.
   */
  override fun beforeTextChanged(
    charSequence: CharSequence,
    p1: Int,
    p2: Int,
    p3: Int
  ) {
    // Удаление одного символа не переформатируется маской в afterTextChanged.
    isDeleting = p2 == 1 && p3 == 0
  }

  override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {}

  override fun afterTextChanged(editable: Editable) {
    // isUpdating blocks the re-entrant call triggered by the clear and insert below.
    if (isUpdating || isDeleting) return

    isUpdating = true
    val old = editable.toString()
    // Only letters and digits survive, so delimiters are always rebuilt from the mask.
    val chars = old.toCharArray().filter { it.isLetterOrDigit() }
    val formatter = StringBuilder()
    var v = 0
    // With mask "+7 000", input "123" and input "7123" both give "+7 123". With mask "00-00",
    // input "12" gives "12" with no trailing dash.
    for ((index, type) in mask.withIndex()) {
      if (v >= chars.size) break
      val value = chars[v]
      val validated: Char? = when (symbols[index]) {
        SymbolType.ALPHA_UPPERCASE -> if (value.isLetter()) value.uppercaseChar() else null
        SymbolType.ALPHA_LOWERCASE -> if (value.isLetter()) value.lowercaseChar() else null
        SymbolType.ALPHA_ANY -> if (value.isLetter()) value else null
        SymbolType.DIGIT -> if (value.isDigit()) value else null
        SymbolType.ANY -> value
        SymbolType.ANY_UPPERCASE -> value.uppercaseChar()
        SymbolType.DELIMITER -> type
      }
      // The first character that doesn't fit its slot is dropped, along with everything after it.
      if (validated == null) break

      if (symbols[index] != SymbolType.DELIMITER) {
        v++
      } else if (type == value) {
        v++
      }
      formatter.append(validated)
    }

    val new = formatter.toString()
    if (old != new) {
      editable.clear()
      editable.insert(0, new)
    }
    isUpdating = false
  }

  private enum class SymbolType {
    ALPHA_UPPERCASE, ALPHA_LOWERCASE, ALPHA_ANY, DIGIT, ANY, ANY_UPPERCASE, DELIMITER
  }
}
