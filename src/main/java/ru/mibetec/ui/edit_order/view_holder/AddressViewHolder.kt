/*
 * Builds the adapter delegate for one address row in the order-editing list. The block runs once
 * per created holder and wires listeners and phone formatting; these read the item bound at event
 * time. The bind block runs on every bind and resets each view's text, visibility, clickability,
 * background and tag from the item. The isSettingPhoneNumber flag is shared by the formatting
 * callback and bind, so that phone text written by bind is not reported through
 * onContactPhoneChanged.
 */
package ru.mibetec.ui.edit_order.view_holder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import bindings.AddressBinding
import my.delivery.R
import orderitems.AddressItem
import ru.mibetec.base.formatter.phone.local.PhoneFormatCallback
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.formatter.phone.local.setupPhoneFormatting
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Adapter delegate view holder
 */
fun addressAdapterDelegate(
    onChangeAddressClicked: (AddressItem) -> Unit,
    onChangeTimeClicked: (AddressItem) -> Unit,
    onContactPhoneChanged: (AddressItem, String) -> Unit,
    onDeleteAddressClicked: (AddressItem) -> Unit,
    phoneFormatUtils: PhoneFormatUtils
): AdapterDelegate<List<ViewTypedAdapter>> = adapterDelegateViewBinding<AddressItem, ViewTypedAdapter, AddressBinding>(
    // Create binding
    { layoutInflater, parent ->
        AddressBinding.inflate(layoutInflater, parent, false)
    },
    // Check if it's our item
    { item, _, _ -> item is AddressItem },
    // Setup binding
    block = {
        // On change address clicked
        binding.address.setOnClickListener {
            // item is read at click time inside the listener, not when the listener is set.
            onChangeAddressClicked(item)
        }
        // On change time clicked
        binding.time.setOnClickListener {
            onChangeTimeClicked(item)
        }
        // On phone changed
        var isSettingPhoneNumber = false

        phoneFormatUtils.setupPhoneFormatting(
            binding.contactPhoneValue,
            callback = object : PhoneFormatCallback {
                // The formatting set up on contactPhoneValue calls this. Only the normalized
                // number is passed on, and valid and formatted are ignored.
                override fun onPhoneFormatted(
                    valid: Boolean,
                    normalized: String,
                    formatted: String
                ) {
                    // While the flag is true, the text change comes from bind rather than the
                    // user, so nothing is forwarded.
                    if (!isSettingPhoneNumber) {
                        onContactPhoneChanged(item, normalized)
                    }
                }
            }
        )

        // On delete clicked
        binding.delete.setOnClickListener {
            onDeleteAddressClicked(item)
        }
        bind {
            // Resetting the flag on each bind ensures a value left true cannot suppress later user
            // edits.
            isSettingPhoneNumber = false
            // Setup color bar
            val colorBar = if (item.isValid) {
                R.color.primary
            } else {
                R.color.error
            }
            // colorBar holds a color resource id, which ContextCompat.getColor resolves to a color
            // int using the holder's context.
            binding.colorBar.setBackgroundColor(
                ContextCompat.getColor(context, colorBar)
            )
            // Setup number
            binding.number.text = item.number.toString()
            // Setup address
            binding.address.text = item.addressText
            // Both branches set every property because views are recycled, and a setting made for
            // one item would otherwise carry over to the next.
            if (item.isAddressEditable) {
                binding.address.isClickable = true
                binding.address.isFocusable = true
                binding.address.setBackgroundResource(R.drawable.bg_rounded_rectangle)
            } else {
                binding.address.isClickable = false
                binding.address.isFocusable = false
                // Resource id 0 clears the background.
                binding.address.setBackgroundResource(0)
            }
            // Setup time
            binding.time.setText(item.timeText, TextView.BufferType.NORMAL)
            if (item.isTimeEditable) {
                binding.time.isClickable = true
                binding.time.isFocusable = true
                binding.time.setBackgroundResource(R.drawable.bg_rounded_rectangle)
            } else {
                binding.time.isClickable = false
                binding.time.isFocusable = false
                binding.time.setBackgroundResource(0)
            }
            // Setup phone
            if (item.hasContactPhone) {
                binding.contactPhoneTitle.visibility = View.VISIBLE
                binding.contactPhoneValue.visibility = View.VISIBLE
                val formattedPhone = phoneFormatUtils.formatPhone(item.contactPhone)
                // Text is written only when it differs from what is shown, so rebinding the same
                // number leaves the cursor and current typing untouched.
                if (formattedPhone != binding.contactPhoneValue.text?.toString()) {
                    // we need to avoid loop: setText -> phoneFormatUtils.setupPhoneFormatting onPhoneFormatted -> onContactPhoneChanged
                    isSettingPhoneNumber = true
                    binding.contactPhoneValue.setText(formattedPhone)
                    // This moves the cursor to the end of the new text, and the elvis operator
                    // gives 0 when text is null.
                    binding.contactPhoneValue.setSelection(binding.contactPhoneValue.text?.length ?: 0)
                    isSettingPhoneNumber = false
                }
                if (item.isContactPhoneEditable) {
                    binding.contactPhoneValue.isClickable = true
                    binding.contactPhoneValue.isFocusable = true
                    binding.contactPhoneValue.isFocusableInTouchMode = true
                } else {
                    binding.contactPhoneValue.isClickable = false
                    binding.contactPhoneValue.isFocusable = false
                }
            } else {
                // GONE removes both views from layout, so the row collapses where the phone would
                // be.
                binding.contactPhoneTitle.visibility = View.GONE
                binding.contactPhoneValue.visibility = View.GONE
            }
            // Setup delete
            if (item.isDeletable) {
                binding.delete.visibility = View.VISIBLE
            } else {
                binding.delete.visibility = View.GONE
            }
            // Setup details
            if (item.details.isEmpty()) {
                // With no details the view is GONE and takes no space. Hidden details use
                // INVISIBLE, which keeps the space but shows nothing.
                binding.details.visibility = View.GONE
            } else {
                if (item.isDetailsHidden) {
                    binding.details.visibility = View.INVISIBLE
                } else {
                    binding.details.visibility = View.VISIBLE
                }
                // Each detail string takes its own line, so ["a", "b"] shows as two lines.
                binding.details.text = item.details.joinToString("\n")
            }
            // Setup tags
            val tagPrefix = "address${item.number}_"
            // Tags come from the row number: number 2 gives address2_address, address2_time,
            // address2_phone and address2_delete.
            binding.address.tag = "${tagPrefix}address"
            binding.time.tag = "${tagPrefix}time"
            binding.contactPhoneValue.tag = "${tagPrefix}phone"
            binding.delete.tag = "${tagPrefix}delete"
        }
    },
    layoutInflater = { parent ->
        LayoutInflater.from(parent.context)
    }
)
