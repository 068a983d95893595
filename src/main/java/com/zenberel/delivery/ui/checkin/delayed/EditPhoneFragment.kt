/*
 * Lets the user edit the phone number used for the SMS link. It stores the starting number in the
 * fragment's arguments bundle and enables saving only while the entered text normalizes to a valid
 * number. On save, it passes the result as a direct number to the target fragment through
 * PhoneChangedListener and pops itself off the back stack. phoneFormatUtils must be assigned
 * before the view is created.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.CheckInDelayedEditPhoneFragmentBinding as FragmentCheckInDelayedEditPhoneBinding
import com.zenberel.utils.hideFragmentKeyboard
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import my.delivery.R
import ru.mibetec.base.formatter.phone.local.PhoneFormatListener
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.formatter.phone.local.attachPhoneFormatter
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding

class EditPhoneFragment : BaseFragment() {
    /**
     * Backed by the arguments bundle rather than a field, so the value comes back after the
     * fragment is recreated.
     */
    private var number: PhoneNumber? by PhoneNumberArgumentDelegate(ARG_NUMBER)

    /**
     * Read in onViewCreated, the format listener and on submit, so it must be set before the view
     * is created.
     */
    lateinit var phoneFormatUtils: PhoneFormatUtils

    private val binding by viewBinding(FragmentCheckInDelayedEditPhoneBinding::inflate)

    private val phoneFormatListener = object : PhoneFormatListener {
        override fun onPhoneFormatted(valid: Boolean, normalized: String, formatted: String) {
            // The button state follows every formatting pass, so saving is possible only while the
            // current normalized text is valid.
            binding.savePhoneButton.isEnabled = phoneFormatUtils.isValid(normalized)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle(R.string.delayed_check_in_edit_phone_title)
        phoneFormatUtils.attachPhoneFormatter(binding.phoneEditText, listener = phoneFormatListener)
        binding.phoneEditText.setText(number?.raw)
        binding.savePhoneButton.setOnClickListener { onSubmitClicked(it) }
    }

    override fun onStop() {
        super.onStop()
        hideFragmentKeyboard()
    }

    private fun onSubmitClicked(view: View) {
        // The non-null assertion depends on the save button being enabled only after the
        // normalized text passed isValid.
        val normalizedNumber = phoneFormatUtils.normalize(binding.phoneEditText.text.toString())!!
        val phoneNumber = PhoneNumber.Direct(normalizedNumber)
        (targetFragment as PhoneChangedListener).onPhoneChanged(phoneNumber)
        parentFragmentManager.popBackStack()
    }

    private class PhoneNumberArgumentDelegate(private val key: String) :
        ReadWriteProperty<Fragment, PhoneNumber?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): PhoneNumber? {
            // requireArguments throws if no arguments were set, which newInstance always provides.
            return thisRef.requireArguments().getSerializable(key) as PhoneNumber?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: PhoneNumber?) {
            thisRef.requireArguments().putSerializable(key, value)
        }
    }

    companion object {
        private const val ARG_NUMBER = "args.number"

        fun newInstance(number: PhoneNumber?): EditPhoneFragment {
            val fragment = EditPhoneFragment()
            fragment.arguments = createArguments(number)
            return fragment
        }

        private fun createArguments(phone: PhoneNumber?) = Bundle().apply {
            putSerializable(ARG_NUMBER, phone)
        }
    }
}
