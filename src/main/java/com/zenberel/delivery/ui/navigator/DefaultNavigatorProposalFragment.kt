/*
 * Dialog that offers to make one given navigator the default. newInstance puts the navigator id
 * into the arguments, and onViewCreated finds that navigator in NavigatorStore.navigators to show
 * its icon and title. Either button dismisses the dialog, then reports the id, the "don't ask
 * more" checkbox state and whether the user accepted to the listener from setResultListener. The
 * dialog never writes to the store itself, and without a listener the choice is dropped.
 */
package com.zenberel.delivery.ui.navigator

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.binding.DefaultNavigatorProposalFragmentBinding
import ru.mibetec.base.ui.base.BaseDialogFragment
import javax.inject.Inject
import navigator.NavigatorStore
import ru.mibetec.base.utils.viewBinding

class DefaultNavigatorProposalFragment : BaseDialogFragment() {
    companion object {
        private const val NAVIGATOR_ID_ARGUMENT = "NAVIGATOR_ID_ARGUMENT"

        fun newInstance(navigatorId: String): DefaultNavigatorProposalFragment {
            return DefaultNavigatorProposalFragment().apply {
                val args = Bundle()
                args.putString(NAVIGATOR_ID_ARGUMENT, navigatorId)
                arguments = args
            }
        }
    }

    interface ProposalResultListener {
        /**
         * useAsDefault is true only from the use-as-default button; dontAskMore is the checkbox
         * state at the moment of the click.
         */
        fun onProposalResult(navigatorId: String, dontAskMore: Boolean, useAsDefault: Boolean)
    }

    @Inject lateinit var navigatorProvider: NavigatorStore

    private val binding by viewBinding(DefaultNavigatorProposalFragmentBinding::inflate)

    /**
     * Held only in this instance and not in the arguments, so it has to be set again on any new
     * instance of the dialog.
     */
    private var resultListener: ProposalResultListener? = null
    fun setResultListener(listener: ProposalResultListener?) {
        resultListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = binding.root
        // Transparent, untitled dialog window
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigatorId : String? = arguments?.getString(NAVIGATOR_ID_ARGUMENT)
        // The !! makes the id a precondition: it must be present in the arguments and match a
        // navigator in the store, or this throws.
        val navigator = navigatorProvider.navigators.find { it.id == navigatorId }!!
        binding.iconImageView.setImageResource(navigator.iconResId)
        binding.nameTextView.setText(navigator.title)
        binding.doesntWantButton.setOnClickListener {
            dismiss()
            // Copied to a local so the null check and the call see the same listener.
            val listener = resultListener
            listener?.onProposalResult(navigatorId!!,
                binding.dontAskMoreCheckbox.isChecked,
                false)
        }
        binding.useAsDefaultButton.setOnClickListener {
            dismiss()
            val listener = resultListener
            listener?.onProposalResult(navigatorId!!,
                binding.dontAskMoreCheckbox.isChecked,
                true)
        }
    }
}
