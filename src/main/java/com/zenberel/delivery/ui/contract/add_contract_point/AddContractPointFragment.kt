/*
 * Shows the step of adding a contract point for an address chosen earlier. It reads the address
 * and an optional location from its arguments, and forwards button clicks and the camera result to
 * the presenter. It applies the presenter's view commands to the layout, and most commands only
 * set one text or toggle the visibility of one container, progress bar or image, so the visible
 * state is the sum of the commands received. Create it through newInstance, since the lazy
 * argument readers require the bundle that method fills.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.ui.camera.CameraActivity
import com.zenberel.delivery.ui.camera.PhotoType
import com.zenberel.utils.BitmapLoader
import com.zenberel.utils.SelectImageUtils
import app.ui.binding.AddContractPointFragmentBinding
import moxy.ktx.MoxyKtxDelegate
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.setHtmlTextOrHide
import ru.mibetec.base.utils.viewBinding

internal class AddContractPointFragment : BaseMoxyFragment<AddContractPointPresenter>(), AddContractPointView {

    /**
     * Stored with putSerializable; a missing key or a non-String value throws on first access.
     */
    val address by lazy { requireArguments().getSerializable("address") as String }

    /**
     * Null when newInstance got no location, because the key is then never written.
     */
    val addressLocation by lazy { requireArguments().getParcelable<Parcelable>("address_location") as? GeoLocation }

    private val binding by viewBinding(AddContractPointFragmentBinding::inflate)

    override val presenter: AddContractPointPresenter by MoxyKtxDelegate(
        mvpDelegate,
        AddContractPointPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener { presenter.onTakePhotoClicked() }
        binding.cancelButton.setOnClickListener { presenter.onCloseClicked() }
        // The cancel and close-with-error buttons both lead to the same presenter call.
        binding.closeWithErrorButton.setOnClickListener { presenter.onCloseClicked() }
    }

    override fun setTitle(title: String) {
        binding.confirmationTitle.text = title
    }

    override fun setConfirmationMessage(message: String) {
        binding.confirmationMessage.text = message
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden views keep their place in the layout; the same
     * holds for the visibility toggles below except showTooEarlyWarning.
     */
    override fun showPhotoPlaceholder() {
        binding.errorContainer.visibility = View.INVISIBLE
    }

    override fun hideSubmitButton() {
        binding.errorContainer.visibility = View.VISIBLE
    }

    override fun showErrorMessage(message: String) {
        binding.errorMessage.text = message
    }

    override fun hideErrorMessage() {
        binding.confirmationContainer.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun navigateToNextStep() {
        binding.confirmationContainer.visibility = View.VISIBLE
    }

    override fun closeScreen() {
        binding.pointAddedMessageContainer.visibility = View.VISIBLE
    }

    /**
     * OneExecution makes Moxy run this command once and not replay it when a view reattaches, so
     * the camera does not reopen after recreation.
     */
    @OneExecution
    override fun openCamera() {
        CameraActivity.startForResult(this, 1112, null, PhotoType.ADD_CONTRACT_POINT, null)
    }

    /**
     * The photo is not taken from the Intent: on RESULT_OK the file at the temp path from
     * SelectImageUtils is decoded and passed on, and any other result code goes to the default
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            presenter.onPhotoTaken(
                BitmapLoader.decodePhotoFile(
                    SelectImageUtils.getTempFile(
                        requireContext()
                    )
                )
            )
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setPointAddedHint(warning: String?) {
        binding.pointAddedWarningView.setHtmlTextOrHide(warning)
    }

    override fun showPointAddedWarning() {
        binding.pointAddedGreatImageView.visibility = View.VISIBLE
    }

    override fun showTooEarlyWarning() {
        binding.pointAddedGreatImageView.visibility = View.GONE
    }

    override fun showPointAddedMessage(title: String) {
        binding.pointAddedTitleView.text = title
    }

    override fun setConfirmButtonText(title: String) {
        binding.confirmButton.text = title
    }

    override fun setCancelButtonText(title: String) {
        binding.cancelButton.text = title
    }

    override fun showCloseButtonText(title: String) {
        binding.closeWithErrorButton.text = title
    }

    /**
     * Hides the point-added container again, undoing closeScreen, which made it visible.
     */
    override fun resetViewState() {
        binding.pointAddedMessageContainer.visibility = View.INVISIBLE
    }

    companion object {
        fun newInstance(address: String, addressLocation: GeoLocation?): AddContractPointFragment {
            val fragment = AddContractPointFragment()
            val bundle = Bundle()
            bundle.putSerializable("address", address)
            // The location key is left out for null, and the lazy reader turns the missing value
            // back into null through its safe cast.
            if (addressLocation != null) {
                bundle.putParcelable("address_location", addressLocation)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
