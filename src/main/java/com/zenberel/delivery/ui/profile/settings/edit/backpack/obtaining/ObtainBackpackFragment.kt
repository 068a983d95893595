/*
 * Builds the backpack screen, on which the courier can upload a photo of the backpack receipt and
 * later a photo of the returned backpack. newInstance stores the public offer URL in the arguments
 * bundle, and the presenter factory reads it back through publicOfferUrl. The presenter fills in
 * the title, the return button and the notice through the view methods. The fragment owns the
 * layout: the two upload child fragments, and a bottom panel that the return button opens and a
 * tap on the background closes.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment
import com.zenberel.utils.stringArgument
import app.ui.binding.BackpackObtainingBinding
import my.delivery.R
import app.ui.FragmentScreen
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.addFragmentIfAbsent
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.visibleOrGone
import upload.PhotoUploadTarget

class ObtainBackpackFragment : BaseMvpFragment<ObtainBackpackView, ObtainBackpackPresenter>(), ObtainBackpackView {

    /**
     * Internal so that ObtainBackpackPresenterFactory can pass it to the presenter.
     */
    internal val publicOfferUrl by stringArgument(ARG_PUBLIC_OFFER_URL)

    companion object {
        private const val ARG_PUBLIC_OFFER_URL = "args.offer.url"

        fun newInstance(url: String): FragmentScreen {
            val bundle = Bundle().apply {
                putString(ARG_PUBLIC_OFFER_URL, url)
            }
            return FragmentScreen(ObtainBackpackFragment::class.java, bundle)
        }
    }

    private val binding by viewBinding(BackpackObtainingBinding::inflate)

    override fun setReturnButtonState(text: String, visible: Boolean, enabled: Boolean) {
        binding.returnBackpackButton.visibleOrGone = visible
        binding.returnBackpackButton.isEnabled = enabled
        binding.returnBackpackButton.text = text
    }

    override fun setTitle(string: String) {
        // Writes to a TextView in the host activity's layout, not this fragment's, so the activity
        // must contain R.id.title; otherwise the !! throws.
        requireActivity().findViewById<TextView>(R.id.title)!!.text = string
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each container gets its own UploadPhotoFragment, with a different button label and
        // PhotoUploadTarget (receipt here, return below).
        childFragmentManager.addFragmentIfAbsent(R.id.uploadReceiptContainer) {
            UploadPhotoFragment.newInstance(
                R.string.profile_settings_backpack_obtaining_upload_receipt_btn,
                PhotoUploadTarget.backpackReceipt()
            )
        }
        childFragmentManager.addFragmentIfAbsent(R.id.uploadReturnBackpackContainer) {
            UploadPhotoFragment.newInstance(
                R.string.profile_settings_backpack_obtaining_return_dialog_button,
                PhotoUploadTarget.backpackReturn()
            )
        }
        // The return upload sits in the bottom panel, so this button only reveals it; the
        // presenter decides whether the button is visible or enabled.
        binding.returnBackpackButton.setOnClickListener {
            binding.panel.expand(true)
        }
        binding.background.setOnClickListener {
            binding.panel.collapse(true)
        }
        // The background shows whenever the panel is not fully collapsed, and a tap on it
        // collapses the panel (see above).
        binding.panel.setOnPositionChangedCallback {
            binding.background.visibleOrGone =
                it != BottomPanel.Position.COLLAPSED
        }
        // Starts the panel collapsed each time the view is created.
        binding.panel.collapse(false)
    }

    override fun showPublicOfferNotice(message: String) {
        binding.notice.text = message
    }
}
