/*
 * Shows the tariff details as a list inside a bottom panel dialog. The details arrive through
 * fragment arguments, and the presenter sends back list items through showSections. Back press, a
 * tap on the container and the button all only collapse the panel; the dialog is dismissed when
 * the collapse animation reports the collapsed position. On a fresh start the panel is snapped
 * collapsed and then expanded a moment later, so it slides in.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FullTariffDetailsBinding as FullTariffDetailsFragmentBinding
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders.dottedAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders.headerDelegateAdapter
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMvpDialogFragment
import ru.mibetec.base.ui.base.OnBackPressedHandler
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.releaseAdapterWithView
import ru.mibetec.base.utils.viewBinding

class FullTariffDetailsDialogFragment : BaseMvpDialogFragment<FullTariffDetailsView, FullTariffDetailsPresenter>(),
    FullTariffDetailsView, OnBackPressedHandler {

    companion object {
        private const val PARAM_DETAILS = "args.details"

        fun newInstance(details: FullTariffDetails): FullTariffDetailsDialogFragment {
            val fragment = FullTariffDetailsDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(PARAM_DETAILS, details)
            }
            return fragment
        }
    }

    /**
     * Reads the value stored by newInstance. It throws if the arguments are missing or the entry
     * is null, and the cast fails if the entry holds another Parcelable type.
     */
    fun getDetails(): FullTariffDetails {
        val parcelable = requireArguments().getParcelable<Parcelable>(PARAM_DETAILS)
        checkNotNull(parcelable) { "arg '$PARAM_DETAILS' should not be null" }
        return parcelable as FullTariffDetails
    }

    /**
     * Created with the fragment rather than the view, and attached to the recycler view in
     * onViewCreated; it renders header and dotted row items.
     */
    private val adapter = DelegatesAdapter<ViewTypedAdapter>(
        headerDelegateAdapter(),
        dottedAdapterDelegate()
    )

    private val binding: FullTariffDetailsFragmentBinding by viewBinding(FullTariffDetailsFragmentBinding::inflate)

    override fun showSections(items: List<ViewTypedAdapter>) {
        adapter.submitList(items)
    }

    //region Event handling
    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so the dialog stays until the collapse animation
        // ends and its callback calls dismiss.
        binding.bottomPanel.collapse(animated = true)
        return true
    }

    private fun onCloseClicked(v: View) {
        binding.bottomPanel.collapse(animated = true)
    }

    private fun onDismissClicked(v: View) {
        binding.bottomPanel.collapse(animated = true)
    }

    private fun expandPanel() {
        // The delayed post can run after the fragment has left the resumed state, and then the
        // expansion is skipped.
        if (!isResumed) {
            return
        }
        binding.bottomPanel.expand(animated = true)
    }

    //endregion Event handling

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        releaseAdapterWithView(binding.recyclerView)
        binding.bottomPanel.setMiddlePositionEnabled(false)
        binding.bottomPanel.setOnPositionChangeAnimationEndedCallback { position ->
            if (position == BottomPanel.Position.COLLAPSED) {
                dismiss()
            }
        }

        binding.container.setOnClickListener(::onCloseClicked)
        binding.button.setOnClickListener(::onDismissClicked)

        // Only on first creation; after a restore, this entrance animation is not replayed.
        if (savedInstanceState == null) {
            binding.bottomPanel.collapse(false)
            // expand the panel after a short delay
            view.postDelayed({ expandPanel() }, 10)
        }
    }
}
