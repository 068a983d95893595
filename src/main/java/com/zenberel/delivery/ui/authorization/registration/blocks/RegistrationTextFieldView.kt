/*
 * Shows an icon and an edit text bound to a TextRegistrationField. Assigning item configures the
 * mask, hint, text, input type, tag, digit filter, required marker and icon while updating is
 * raised, so the text set there is not copied back into the field. After that, every text change
 * writes item.value. The first time the edit text gains focus after item is set, the field's
 * messageOnFocus, if any, is shown as an alert.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.TextFieldBinding
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.delivery.ui.authorization.registration.markHintRequired
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithDefaults
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.TextChangedWatcher

class RegistrationTextFieldView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = TextFieldBinding.inflate(LayoutInflater.from(context), this)

    private var updating = false

    private lateinit var _item: TextRegistrationField

    var item: TextRegistrationField
        get() = _item
        set(value) {
            _item = value

            updating = true

            // The mask watcher is added before setText, so it also receives the initial value set
            // below.
            if (!value.mask.isNullOrBlank()) {
                binding.editText.addTextChangedListener(MaskTextWatcher(value.mask))
            }

            binding.editText.setHint(context.getString(value.hint))
            binding.editText.setText(value.value, TextView.BufferType.EDITABLE)

            // The digits key listener is applied after inputType because setting inputType
            // replaces the edit text's key listener.
            binding.editText.inputType = value.inputType
            binding.editText.tag = item.registrationParam.paramName
            if (!value.digits.isNullOrBlank()) {
                binding.editText.keyListener = DigitsKeyListener.getInstance(value.digits)
            }

            if (value.isRequired) {
                binding.editText.markHintRequired()
            }

            binding.icon.setImageResource(value.icon)

            // Lowered only at the end, so every text change made by this setter skips the
            // write-back.
            updating = false
        }

    init {
        orientation = HORIZONTAL
        isSaveFromParentEnabled = false

        binding.editText.addTextChangedListener(TextChangedWatcher {
            if (!updating) {
                // A user edit needs item to be assigned first, because the getter reads the
                // lateinit backing field.
                item.value = it
            }
        })

        binding.editText.onFocusChangeListener = object : OnFocusChangeListener {
            // Belongs to this listener instance, so the alert appears at most once per view.
            private var firstFocus = true
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // A focus gain before item is set leaves firstFocus untouched, so the first focus
                // after assignment can still show the alert.
                if (firstFocus && hasFocus && this@RegistrationTextFieldView::_item.isInitialized) {
                    firstFocus = false
                    // If messageOnFocus is null, nothing is shown, but the flag is already
                    // cleared, so no alert follows on later focus.
                    _item.messageOnFocus
                        ?.run {
                            context.showAlertDialogWithDefaults(AlertMessage(
                                title = context.getString(titleResId),
                                message = context.getString(bodyResId),
                                positiveOption = AlertOption(
                                    context.getString(R.string.ok),
                                    AlertOption.OptionStyle.PrimaryButtonStyle
                                )
                            ))
                        }
                }
            }
        }
    }
}
