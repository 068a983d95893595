/*
 * Shows the district screen: a list, a title and confirm and skip buttons, all driven by the
 * presenter. Clicks on rows and buttons are passed to the presenter. The presenter sends back list
 * items, control visibility, the confirm button's enabled state, texts and errors through the view
 * methods. The fragment holds no screen state of its own beyond the adapter.
 */
package ru.mibetec.ui.district

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.ui.district.databinding.DistrictFragmentBinding

class DistrictFragment : BaseMoxyFragment<DistrictPresenter>(), DistrictView {
    companion object Factory {
        fun create() = DistrictFragment()
    }

    /**
     * The presenter is obtained through Moxy from the provider that providePresenter returns, not
     * constructed here.
     */
    override val presenter: DistrictPresenter by moxyPresenter { providePresenter().get() }
    private val binding by viewBinding(DistrictFragmentBinding::inflate)
    /**
     * The adapter is built when the fragment is constructed, but its lambdas read presenter only
     * when a row is tapped.
     */
    private val adapter = DistrictAdapter(
        onDistrictSelected = { presenter.onDistrictSelected(it) },
        onRetryPressed = { presenter.onRetryPressed() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The one adapter instance is attached to the recycler here, and later lists go through
        // showDistricts into it.
        binding.recycler.adapter = adapter
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.skipButton.setOnClickListener(::onSkipClick)
    }

    private fun onConfirmClick(view: View) {
        presenter.onConfirmPressed()
    }

    private fun onSkipClick(view: View) {
        // Skip uses the same path as back, so it leaves the screen without sending any selection
        // to the provider.
        presenter.onBackPressed()
    }

    override fun showError(message: String) {
        showSnackbarForFragment(this, message, SnackbarPlus.Style.ERROR)
    }

    override fun showDistricts(items: List<ViewTypedAdapter>) {
        // The presenter always sends the whole list, including progress, message or retry rows.
        adapter.submitListWithDiff(items)
    }

    override fun showControls(visible: Boolean) {
        binding.controls.setVisibleOrGone(visible)
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        binding.confirmButton.isEnabled = enabled
    }

    override fun showTexts(title: String, confirmButtonText: String, skipButtonText: String) {
        binding.titleText.text = title
        binding.confirmButton.text = confirmButtonText
        binding.skipButton.text = skipButtonText
    }

}
