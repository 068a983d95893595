/*
 * Shows a terms checkbox next to an agreement text whose second part is tinted, and binds the
 * checkbox to a RulesAcceptedField. Assigning item pushes isAccepted into the checkbox while the
 * updating flag is raised, so that programmatic change is not written back. Afterwards each user
 * toggle writes item.isAccepted. Tapping the text calls onRulesClicked. item must be assigned
 * before the user can toggle the box, because the listener reads the lateinit backing field.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.RegistrationRulesFieldViewBinding
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.RulesAcceptedField
import my.delivery.R
import ru.mibetec.base.utils.viewDpToPx

class RegistrationRulesFieldView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = RegistrationRulesFieldViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * True only while the item setter changes the checkbox, so the change listener can tell its
     * own updates from user toggles.
     */
    private var updating: Boolean = false
    private lateinit var _item: RulesAcceptedField

    var item: RulesAcceptedField
        get() = _item
        set(value) {
            _item = value

            updating = true

            binding.termsCheckbox.isChecked = value.isAccepted
            updating = false
        }

    var onRulesClicked: () -> Unit = {}

    init {
        orientation = HORIZONTAL
        // Stops the parent's save/restore pass from saving or restoring this view and its
        // children, so the checkbox state comes from item alone.
        isSaveFromParentEnabled = false

        setPadding(0, viewDpToPx(this, 24), 0, 0)

        binding.termsCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (!updating) {
                item.isAccepted = isChecked
            }
        }

        binding.termsCheckbox.tag = RegistrationParam.RULES_ACCEPTED.paramName

        // Eula View
        val sp = SpannableStringBuilder()
        sp.append(context.getString(R.string.auth_eula_part1))
        // The span covers exactly the second part: if part1 has 10 characters and part2 has 8, the
        // tint spans [10, 18).
        val linkStartIndex = sp.length
        sp.append(context.getString(R.string.auth_eula_part2))
        val linkEndIndex = sp.length
        // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the span is not tinted.
        sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.info)), linkStartIndex, linkEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.eulaView.text = sp

        // The whole text is clickable, not just the tinted part.
        binding.eulaView.setOnClickListener { onRulesClicked() }
    }
}
