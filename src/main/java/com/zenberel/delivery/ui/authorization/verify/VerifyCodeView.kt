/*
 * Draws a row of underlined cells for a numeric verification code and acts as its own text editor
 * for the soft keyboard. Keystrokes from the input method go through CodeInputConnection into one
 * shared Editable. A span watcher on that Editable copies the text into code, redraws the view and
 * reports progress to listener. Setting code from outside takes the same route, so typed and
 * assigned input both end in the watcher. Drawing reads only the Editable and the metrics that
 * onSizeChanged computes, so positions are meaningful only after the view has been sized.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.Spanned
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import my.delivery.R
import ru.mibetec.base.utils.TextChangedWatcher
import ru.mibetec.base.utils.contextDpToPx
import ru.mibetec.base.utils.getColor

class VerifyCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs), View.OnClickListener {

    private val textSize = contextDpToPx(context, 24).toFloat()
    private val focusStrokeWidth = contextDpToPx(context, 2)
    private val lineStrokeWidth = contextDpToPx(context, 1)
    private val verticalOffset = contextDpToPx(context, 2)
    private val horizontalOffset = contextDpToPx(context, 2)
    private val cellWidth = contextDpToPx(context, 32).toFloat()
    private val cellSpacing = contextDpToPx(context, 8)
    private val digitSample = "0"
    private val nonDigitPattern = "\\D"
    private val textBounds = Rect()

    private val primaryTextColor = getColor(context, R.color.text_primary)
    private val secondaryTextColor = getColor(context, R.color.text_secondary)
    private val accentColor = getColor(context, R.color.primary)

    private val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * Holds the entered digits for the whole view: the input connection edits it directly, and
     * both draw methods read it.
     */
    private val editable = Editable.Factory.getInstance().newEditable("")

    /**
     * 0 is Typeface.NORMAL; it is read only once, when textPaint is built, so changing it later
     * does not restyle the paint.
     */
    private var textStyle: Int = 0

    private val textPaint = Paint().apply {
            color = primaryTextColor
            textSize = this@VerifyCodeView.textSize
            typeface = Typeface.create(Typeface.DEFAULT, textStyle)
            isAntiAlias = true
    }

    private val linePaint = Paint().apply {
            color = secondaryTextColor
            strokeWidth = lineStrokeWidth.toFloat()
    }

    private val focusPaint = Paint().apply {
        color = accentColor
        strokeWidth = focusStrokeWidth.toFloat()
    }

    /**
     * Set by updateMetrics from the view height, and 0 until the first onSizeChanged.
     */
    private var textBaseline = 0f
    private var digitWidth = 0f
    private var lineY = 0f
    /**
     * Number of cells; the connection's maxLength and the watcher's isComplete flag both come from
     * it.
     */
    private var codeLength = 4
    private var inputConnection: CodeInputConnection
    var listener: CodeListener? = null
    var code = ""
        set(value) {
            // After every edit the watcher assigns code, which re-enters this setter with text
            // equal to the Editable; returning early here stops that assignment from feeding back
            // into the connection.
            if (editable.toString() == value) {
                field = value
                return
            }
            if (value.isEmpty()) {
                inputConnection.setComposingRegion(0, codeLength)
                inputConnection.setComposingText("", 0)
                inputConnection.finishComposingText()
            } else {
                // Non-digits are stripped here and the connection caps composing text at
                // maxLength, so "12-3456" with four cells becomes "123456" and then "1234".
                val digitsOnly = value.replace(nonDigitPattern.toRegex(), "")
                inputConnection.setComposingRegion(0, editable.length)
                inputConnection.setComposingText(digitsOnly, 1)
                inputConnection.finishComposingText()
            }
            field = value
        }

    init {
        setOnClickListener(this)

        isFocusable = true
        isFocusableInTouchMode = true
        requestFocusFromTouch()

        // The span starts over an empty range but is inclusive at both ends, so it grows with each
        // insertion and the watcher sees every edit; isComplete is true only when the length
        // equals codeLength.
        editable.setSpan(TextChangedWatcher { text ->
            this@VerifyCodeView.code = text
            invalidate()
            listener?.onCodeChanged(
                value = text,
                isComplete = text.length == codeLength
            )
        }, 0, editable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        Selection.setSelection(editable, 0)
        // The same connection instance is returned by onCreateInputConnection and driven by the
        // code setter.
        inputConnection = CodeInputConnection(this, true, codeLength)
    }


    fun openKeyboard() {
        inputMethodManager.showSoftInput(this, 0)
    }

    override fun onClick(v: View) {
        openKeyboard()
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        with(outAttrs) {
            // Digits only, shown as a numeric password field
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            initialSelStart = 0
        }
        return inputConnection
    }

    override fun onDraw(canvas: Canvas) {
        drawCells(canvas)
        drawCode(canvas)
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        updateMetrics(height)
    }

    private fun drawCode(canvas: Canvas) {
        val length = editable.length
        for (i in 0 until length) {
            // Each character is centred in its cell using the width of "0", so x = cell left +
            // (cellWidth - digitWidth) / 2.
            canvas.drawText(
                editable[i].toString().toCharArray(),
                0,
                1,
                cellWidth * i +
                        cellWidth / 2 - digitWidth / 2 + (if (i == 0) 0 else cellSpacing * i) +
                        horizontalOffset,
                textBaseline,
                textPaint
            )
        }
    }

    private fun drawCells(canvas: Canvas) {
        for (i in 0 until codeLength) {
            // The i == 0 branch gives the same 0 as cellSpacing * 0; with 32dp cells, 8dp spacing
            // and a 2dp offset, cell 2 spans 82dp to 114dp.
            val left = cellWidth * i + (if (i == 0) 0 else cellSpacing * i) + horizontalOffset
            val right = left + cellWidth
            // Only the cell the next digit will fill gets the accent line; once the code is full,
            // no index matches and every cell uses the plain line.
            if (i == editable.length) {
                canvas.drawLine(left, lineY, right, lineY, focusPaint)
            } else {
                canvas.drawLine(left, lineY, right, lineY, linePaint)
            }
        }
    }

    private fun updateMetrics(h: Int) {
        digitWidth = textPaint.measureText(digitSample)
        textPaint.getTextBounds(digitSample, 0, 1, textBounds)
        // The underline sits verticalOffset above the bottom padding.
        lineY = h - paddingBottom - verticalOffset.toFloat()
        // Centres the glyph height of "0" on the middle of the view, raised by verticalOffset; h /
        // 2 is integer division, so an odd height drops half a pixel.
        textBaseline = h / 2 + (textBounds.height() / 2.0f) - verticalOffset.toFloat()
    }

    /**
     * Accepts lengths up to maxCodeLength, builds a connection with the new limit, clears the
     * digits and calls restartInput so the keyboard picks up the new connection.
     */
    private fun setLength(length: Int) {
        if (length > 8) throw RuntimeException("verification code length must be less then $maxCodeLength")
        if (length == codeLength) return
        codeLength = length
        inputConnection = CodeInputConnection(this, true, codeLength)
        editable.clear()
        inputMethodManager.restartInput(this)
        invalidate()
    }

    inner class CodeInputConnection(targetView: View, fullEditor: Boolean, textLength: Int) :
        BaseInputConnection(targetView, fullEditor) {

        private val maxLength = textLength
        /**
         * Edits from the input method land in the view's own Editable, where the watcher span is
         * attached.
         */
        private val editable = (targetView as VerifyCodeView).editable

        // Only the first character is committed, and only while the code is not full
        override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
            // With three digits entered and four cells, "5" is committed, but "56" is rejected
            // whole because 3 + 2 exceeds 4.
            return if (editable.length + text.length > maxLength) {
                false
            } else {
                super.commitText(text.subSequence(0, minOf(1, text.length)), newCursorPosition)
            }
        }

        /**
         * Composing text longer than maxLength is cut to its first maxLength characters.
         */
        override fun setComposingText(text: CharSequence, newCursorPosition: Int): Boolean {
            return super.setComposingText(
                if (text.length > maxLength) {
                    text.subSequence(0, maxLength)
                } else {
                    text
                },
                newCursorPosition
            )
        }

        override fun getEditable(): Editable {
            return editable
        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Digit key presses become committed characters, so they pass the same length
                // check as typed text; delete removes one character before the cursor.
                if (event.keyCode >= KeyEvent.KEYCODE_0 && event.keyCode <= KeyEvent.KEYCODE_9) {
                    commitText(event.keyCharacterMap.getNumber(event.keyCode).toString(), 1)
                } else if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                    deleteSurroundingText(1, 0)
                }
            }
            return super.sendKeyEvent(event)
        }

    }

    /**
     * Called after every edit, including partial and empty codes.
     */
    interface CodeListener {
        fun onCodeChanged(value: String, isComplete: Boolean)
    }

    companion object {
        /**
         * Upper bound that setLength enforces.
         */
        const val maxCodeLength = 8
    }

}
