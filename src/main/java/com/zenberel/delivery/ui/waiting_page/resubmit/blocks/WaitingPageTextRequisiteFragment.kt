/*
 * Edits one text requisite and submits its value when the user presses Done or the soft keyboard
 * closes. onViewCreated applies the requisite's mask, hint, input type and allowed digits, and
 * registers a layout listener that onDestroyView removes. The onStart subscription records the
 * provider's value in currentText. It writes that value into the field only once per view, tracked
 * by textApplied, so later emissions do not overwrite typing. submitText sends a
 * TextRequisiteValue only when the field text differs from currentText.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.graphics.Rect
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import app.ui.binding.WaitingPageTextRequisiteBinding as WaitingPageTextRequisiteFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import requisites.TextRequisiteValue
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withFragmentView
import schedulers.Schedulers as AppSchedulers

class WaitingPageTextRequisiteFragment : WaitingPageRequisiteFragment<TextRequisite>() {
    private var currentText: String? = null
    private var keyboardVisible = false
    private var textApplied = false
    private val binding by viewBinding(WaitingPageTextRequisiteFragmentBinding::inflate)

    // Submits the text once the soft keyboard gets hidden
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        withFragmentView {
            binding.root.getWindowVisibleDisplayFrame(visibleFrame)
            // Estimates keyboard height as the root view height minus the visible frame height.
            // For example, a root of 2000 px and a visible frame of 1200 px gives 800 px.
            val heightDiff: Int = binding.root.rootView.height - (visibleFrame.bottom - visibleFrame.top)
            // Differences of 200 dp or less are treated as no keyboard.
            val isKeyboardShown = heightDiff > binding.root.dpToPx(200)

            // Acts only when the state flips, so each hide submits once rather than on every
            // layout pass.
            if (keyboardVisible != isKeyboardShown) {
                keyboardVisible = isKeyboardShown
                if (!keyboardVisible) {
                    submitText()
                }
            }
        }
    }
    /**
     * This is declared after layoutListener but only read when the listener runs. It is reused
     * across layout passes instead of allocating a Rect each time.
     */
    val visibleFrame = Rect()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        binding.textField.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // Reset so that the next view gets the stored value written in again by the following
        // onStart subscription.
        textApplied = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isSaveFromParentEnabled = false

        with(binding) {
            if (!requisite.mask.isNullOrBlank()) {
                // The watcher is added before any text is set, so the value written in onStart
                // also passes through the mask.
                textField.addTextChangedListener(MaskTextWatcher(requisite.mask!!))
            }
            textField.hint = getString(requisite.hint)
            textField.inputType = requisite.inputType
            textField.tag = requisite.key
            if (!requisite.digits.isNullOrBlank()) {
                // Setting a key listener also changes the field's input type to that listener's,
                // after the one assigned above.
                textField.keyListener = DigitsKeyListener.getInstance(requisite.digits!!)
            }
            textField.imeOptions = EditorInfo.IME_ACTION_DONE
            textField.setOnEditorActionListener { _, actionId: Int, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitText()
                }
                // Returning false leaves the event unconsumed, so the default Done handling still
                // runs.
                false
            }

            textField.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onStart() {
        super.onStart()
        waitingPageProvider.observeRequisites()
            .observeOn(AppSchedulers.main())
            .subscribe { requisites ->
                requisites.filterIsInstance<TextRequisiteValue>().firstOrNull {
                    it.requisite.key == requisite.key
                }?.let {
                    currentText = it.value

                    if (!textApplied) {
                        textApplied = true
                        binding.textField.setText(currentText ?: "")
                    }
                }
            }
            .disposeBeforeStop()
    }

    private fun submitText() {
        // If the provider holds "abc" and the field shows "abc", nothing is sent; editing the
        // field to "abcd" sends "abcd". A null field text with a null currentText also sends
        // nothing.
        if (currentText != binding.textField.text?.toString()) {
            waitingPageProvider.submitRequisite(TextRequisiteValue(requisite, binding.textField.text?.toString()))
        }
    }

    companion object {
        fun newInstance(containerId: Int, requisite: Requisite): WaitingPageTextRequisiteFragment {
            return WaitingPageTextRequisiteFragment().apply {
                // The requisite is cast back to TextRequisite when requisite is first read, so
                // callers should pass a TextRequisite.
                arguments = WaitingPageRequisiteFragment.createArguments(containerId, requisite)
            }
        }
    }
}
