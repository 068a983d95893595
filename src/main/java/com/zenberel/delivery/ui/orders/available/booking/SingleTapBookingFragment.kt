/*
 * Shows booking variants in a picker and turns the picker's selected index into a call back to the
 * presenter when the button is tapped. The presenter drives the screen through three states:
 * loading, a message, or a list of variants. Each state sets which views are shown and whether the
 * button is enabled. When the presenter asks, the fragment opens a chat with a prepared message
 * through the ChatClient it is given.
 */
package com.zenberel.delivery.ui.orders.available.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SingleTapBookingBinding as SingleTapBookingFragmentBinding
import app.chat.ChatClient
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.views.NumberPickerView
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class SingleTapBookingFragment : BaseMoxyFragment<SingleTapBookingPresenter>(), SingleTapBookingView {

    private val binding: SingleTapBookingFragmentBinding by viewBinding(SingleTapBookingFragmentBinding::inflate)

    override val presenter: SingleTapBookingPresenter by moxyPresenter { presenterProvider.get() }

    private fun onAcceptClicked(view: View) {
        // The picker value is an index into the list passed to showVariants, which is the same
        // order as the presenter's date list.
        presenter.onVariantSelected(binding.picker.value)
    }

    override fun setAcceptButtonText(text: String) {
        binding.button.text = text
    }

    override fun setTitle(text: String) {
        binding.title.text = text
    }

    /**
     * The presenter calls this only with a non-empty list, so the range runs from 0 to size - 1.
     * For example, three variants give the range 0..2.
     */
    override fun showVariants(variants: List<String>) {
        with(binding) {
            background.setVisibleOrInvisible(true)
            message.setVisibleOrInvisible(false)
            picker.setVisibleOrInvisible(true)
            progress.setVisibleOrInvisible(false)
            button.isEnabled = true
            picker.minValue = 0
            picker.maxValue = variants.size - 1
            picker.formatter = VariantFormatter(variants)
        }
    }

    /**
     * The button is disabled here and in showMessage, so no index can be sent back while the
     * picker is hidden.
     */
    override fun showLoading() {
        with(binding) {
            background.setVisibleOrInvisible(false)
            message.setVisibleOrInvisible(false)
            picker.setVisibleOrInvisible(false)
            progress.setVisibleOrInvisible(true)
            button.isEnabled = false
        }
    }

    override fun showMessage(text: String) {
        with(binding) {
            background.setVisibleOrInvisible(false)
            message.setVisibleOrInvisible(true)
            picker.setVisibleOrInvisible(false)
            progress.setVisibleOrInvisible(false)
            message.text = text
            button.isEnabled = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            button.setOnClickListener(::onAcceptClicked)
            picker.wrapSelectorWheel = false
        }
    }

    override fun openChat(chat: ChatClient, message: String) {
        chat.openChat(requireContext(), message)
    }

    private class VariantFormatter(private val variants: List<String>) : NumberPickerView.Formatter {
        /**
         * The picker passes its numeric value, an index between minValue and maxValue, and gets
         * back the label at that position.
         */
        override fun format(value: Int) = variants[value]
    }
}
