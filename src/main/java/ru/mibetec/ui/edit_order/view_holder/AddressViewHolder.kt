package ru.mibetec.ui.edit_order.view_holder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import bindings.AddressBinding
import items.AddressItem
import ru.mibetec.base.formatter.phone.local.PhoneFormatCallback
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.formatter.phone.local.setupPhoneFormatting
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.ui.edit_order.ContractResult
import ru.mibetec.ui.edit_order.RegistrationViewState
import xb.c_2
import yb.b_2

/**
 * Adapter delegate view holder
 */
fun addressAdapterDelegate(
    onChangeAddressClicked: (AddressItem) -> Unit,
    onChangeTimeClicked: (AddressItem) -> Unit,
    onContactPhoneChanged: (AddressItem, String) -> Unit,
    onDeleteAddressClicked: (AddressItem) -> Unit,
    phoneFormatUtils: PhoneFormatUtils
): c_2<List<ViewTypedAdapter>> = b_2<AddressItem, ViewTypedAdapter, AddressBinding>(
    // Create binding
    { layoutInflater, parent ->
        AddressBinding.inflate(layoutInflater, parent, false)
    },
    // Check if it's our item
    { item, _, _ -> item is AddressItem },
    // Setup binding
    {
        // On change address clicked
        b().address.setOnClickListener {
            // d() is called at click time inside the listener, not when the listener is set.
            onChangeAddressClicked(d())
        }
        // On change time clicked
        b().time.setOnClickListener {
            onChangeTimeClicked(d())
        }
        // On phone changed
        var isSettingPhoneNumber = false

        // The formatter reports text changes made by the bind block as well as by the user.
        phoneFormatUtils.setupPhoneFormatting(
            b().contactPhoneValue,
            callback = object : PhoneFormatCallback {
                override fun onPhoneFormatted(
                    valid: Boolean,
                    normalized: String,
                    formatted: String
                ) {
                    // Skipped while the bind block writes the text, so only user edits reach
                    // onContactPhoneChanged, with the normalized number.
                    if (!isSettingPhoneNumber) {
                        onContactPhoneChanged(d(), normalized)
                    }
                }
            }
        )

        // On delete clicked
        b().delete.setOnClickListener {
            onDeleteAddressClicked(d())
        }
        a {
            // Reset on every bind so a flag left true cannot silence later user edits.
            isSettingPhoneNumber = false
            // Setup color bar
            val colorBar = if (d().isValid) {
                ContractResult.validColor
            } else {
                ContractResult.invalidColor
            }
            b().colorBar.setBackgroundColor(
                ContextCompat.getColor(c(), colorBar)
            )
            // Setup number
            b().number.text = d().number.toString()
            // Setup address
            b().address.text = d().addressText
            // Both branches set clickability, focus and background so nothing from an earlier bind
            // carries over.
            if (d().isAddressEditable) {
                b().address.isClickable = true
                b().address.isFocusable = true
                b().address.setBackgroundResource(RegistrationViewState.editableBackground)
            } else {
                b().address.isClickable = false
                b().address.isFocusable = false
                // Resource id 0 clears the background.
                b().address.setBackgroundResource(0)
            }
            // Setup time
            b().time.setText(d().timeText, TextView.BufferType.NORMAL)
            if (d().isTimeEditable) {
                b().time.isClickable = true
                b().time.isFocusable = true
                b().time.setBackgroundResource(RegistrationViewState.editableBackground)
            } else {
                b().time.isClickable = false
                b().time.isFocusable = false
                b().time.setBackgroundResource(0)
            }
            // Setup phone
            if (d().hasContactPhone) {
                b().contactPhoneTitle.visibility = View.VISIBLE
                b().contactPhoneValue.visibility = View.VISIBLE
                val formattedPhone = phoneFormatUtils.formatPhone(d().contactPhone)
                // Only rewritten when the shown text differs, so text that already matches keeps
                // its cursor and triggers no callback.
                if (formattedPhone != b().contactPhoneValue.text?.toString()) {
                    // we need to avoid loop: setText -> phoneFormatUtils.setupPhoneFormatting onPhoneFormatted -> onContactPhoneChanged
                    isSettingPhoneNumber = true
                    b().contactPhoneValue.setText(formattedPhone)
                    // The cursor goes to the end of the new text; a null text gives position 0.
                    b().contactPhoneValue.setSelection(b().contactPhoneValue.text?.length ?: 0)
                    isSettingPhoneNumber = false
                }
                // Editability toggles only click and focus; the phone stays visible either way.
                if (d().isContactPhoneEditable) {
                    b().contactPhoneValue.isClickable = true
                    b().contactPhoneValue.isFocusable = true
                } else {
                    b().contactPhoneValue.isClickable = false
                    b().contactPhoneValue.isFocusable = false
                }
            } else {
                b().contactPhoneTitle.visibility = View.GONE
                b().contactPhoneValue.visibility = View.GONE
            }
            // Setup delete
            if (d().isDeletable) {
                b().delete.visibility = View.VISIBLE
            } else {
                b().delete.visibility = View.GONE
            }
            // Setup details
            if (d().details.isEmpty()) {
                b().details.visibility = View.GONE
            } else {
                // INVISIBLE hides the details but keeps their space; empty details are removed
                // with GONE instead.
                if (d().isDetailsHidden) {
                    b().details.visibility = View.INVISIBLE
                } else {
                    b().details.visibility = View.VISIBLE
                }
                // For example, two details become two lines in one view.
                b().details.text = d().details.joinToString("\n")
            }
            // Setup tags
            val tagPrefix = "address${d().number}_"
            // Tags depend only on the item number, for example number 2 gives "address2_time".
            b().address.tag = "${tagPrefix}address"
            b().time.tag = "${tagPrefix}time"
            b().contactPhoneValue.tag = "${tagPrefix}phone"
            b().delete.tag = "${tagPrefix}delete"
        }
    },
    { parent ->
        LayoutInflater.from(parent.context)
    }
)
