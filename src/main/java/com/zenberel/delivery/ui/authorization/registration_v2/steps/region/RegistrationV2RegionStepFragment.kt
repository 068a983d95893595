/*
 * Fragment that draws the region step: a vertical RecyclerView of regions, a big title, a toolbar
 * step title, and an action button that swaps with a progress bar. Clicks on back, the button and
 * list items go to the presenter, and the presenter calls back through RegionStepView to update
 * the binding.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import adapters.RegionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RegionStepBinding as RegistrationV2RegionStepFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.utils.viewBinding

/**
 * Registration: region step.
 */
class RegistrationV2RegionStepFragment : RegistrationV2StepFragment<RegistrationV2RegionStepPresenter>(), RegionStepView {

    companion object {
        /**
         * The index goes into arguments, which the system restores when it recreates the fragment.
         */
        fun newInstance(stepIndex: Int): RegistrationV2RegionStepFragment {
            return RegistrationV2RegionStepFragment().apply {
                arguments = Bundle().apply {
                    putInt("stepIndex", stepIndex)
                }
            }
        }
    }

    /**
     * moxyPresenter keeps the presenter across configuration changes, so presenterProvider.get()
     * runs only when no stored presenter exists.
     */
    override val presenter: RegistrationV2RegionStepPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding: RegistrationV2RegionStepFragmentBinding by viewBinding(RegistrationV2RegionStepFragmentBinding::inflate)

    /**
     * A tapped item reaches the presenter, which re-renders the list with the new selection;
     * nothing is saved until submit.
     */
    private val regionAdapter = RegionsAdapter {
        presenter.onRegionSelected(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BaseLinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            toolbar.backButton.setOnClickListener { presenter.onBackPressed() }
            // The toolbar subtitle is cleared because this step shows none.
            toolbar.subtitleView.text = ""

            actionButton.setOnClickListener { presenter.submit() }

            recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = regionAdapter
            }
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Returns true to mark back as handled, leaving navigation to the presenter's coordinator.
        return true
    }

    override fun showProgress() {
        binding.run {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // while the progress bar shows.
            actionButton.visibility = View.INVISIBLE
            actionButtonProgressBar.visibility = View.VISIBLE
        }
    }

    override fun showActionButton() {
        binding.run {
            actionButton.visibility = View.VISIBLE
            actionButtonProgressBar.visibility = View.INVISIBLE
        }
    }

    override fun setTitle(title: String) {
        binding.bigTitleView.text = title
    }

    override fun setStepTitle(title: String) {
        binding.toolbar.titleView.text = title
    }

    override fun setActionButtonText(title: String) {
        binding.actionButton.text = title
    }

    override fun showRegions(regions: List<RegionViewItem>) {
        regionAdapter.submitList(regions)
    }

    override fun scrollToPosition(position: Int) {
        binding.recyclerView.scrollToPosition(position)
    }

    override fun showErrorDialog(title: String, message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            title = title,
            message = message,
            icon = AlertIcon.ErrorIcon,
        )
    }
}
