/*
 * Shows one photo requisite as a tappable field that opens the camera and submits the captured
 * image to waitingPageProvider. onViewCreated fills the field from the requisite's title, optional
 * HTML description and icon. A tap calls SelectImageUtils.openCamera. The result comes back
 * through onActivityResult into imageSelectListener, which wraps the loaded bitmap in a
 * PhotoRequisiteValue. While started, the fragment observes the provider's requisites and marks
 * the field uploaded or not. waitingPageProvider is lateinit, so it must be assigned before
 * onStart or any photo result.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.WaitingPagePhotoRequisiteFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.utils.BitmapLoader
import com.zenberel.utils.SelectImageUtils
import my.delivery.R
import requisites.BirthDateRequisites
import requisites.PhotoRequisiteValue
import ru.mibetec.base.ui.views.SelectField
import ru.mibetec.base.utils.viewBinding
import schedulers.Schedulers as AppSchedulers
import java.io.File

class WaitingPagePhotoRequisiteFragment : WaitingPageRequisiteFragment<PhotoRequisite>() {
    private val binding by viewBinding(WaitingPagePhotoRequisiteFragmentBinding::inflate)

    private fun pickImage() {
        SelectImageUtils.openCamera(this, requisite)
    }

    private val imageSelectListener: SelectImageUtils.ResultCallback = object : SelectImageUtils.ResultCallback {
        override fun onPhotoTaken(image: File, intent: Intent?) {
            // The field status is not changed here; it follows from the provider's requisites
            // stream observed in onStart.
            waitingPageProvider.submitRequisite(PhotoRequisiteValue(requisite, BitmapLoader.load(image)))
        }

        override fun onMediaChosen(video: File, intent: Intent?) {
            // Not used here
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent does not save or restore this view's state, so several requisite fragments
        // sharing one layout do not restore into each other.
        view.isSaveFromParentEnabled = false

        with(binding) {
            selectField.setOnClickListener { pickImage() }
            selectField.tag = requisite
            selectField.title = getString(requisite.title)
            // A description of 0 means no string resource, so the subtitle is cleared instead of
            // calling getString(0), which would throw.
            if (requisite.description == 0) {
                selectField.subtitle = null
            } else {
                // The description resource is parsed as HTML, so markup in it is rendered in the
                // subtitle.
                selectField.subtitle = Html.fromHtml(getString(requisite.description))
            }
            // Uses equality with the courierPhoto() requisite; only that one gets the face icon,
            // and every other photo requisite gets the generic one.
            if (requisite == BirthDateRequisites.courierPhoto()) {
                selectField.setIcon(R.drawable.ic_face_photo)
            } else {
                selectField.setIcon(R.drawable.ic_requisite_photo)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results return early, so imageSelectListener is only reached with
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        SelectImageUtils.handleFragmentResult(this, imageSelectListener, false, requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        waitingPageProvider.observeRequisites()
            .observeOn(AppSchedulers.main())
            .subscribe { requisites ->
                val filtered = requisites.firstOrNull { it.requisite.key == requisite.key }
                // Matches by key, not by equality. A missing entry (null) and an unfilled one both
                // show NOT_UPLOADED.
                if (filtered?.isFilled() == true) {
                    binding.selectField.status = SelectField.Status.UPLOADED
                } else {
                    binding.selectField.status = SelectField.Status.NOT_UPLOADED
                }
            }
            .disposeBeforeStop()
    }

    companion object {
        fun newInstance(containerId: Int, requisite: Requisite): WaitingPagePhotoRequisiteFragment {
            return WaitingPagePhotoRequisiteFragment().apply {
                // The requisite travels as a Parcelable and is cast back to PhotoRequisite when
                // requisite is first read, so callers should pass a PhotoRequisite.
                arguments = WaitingPageRequisiteFragment.createArguments(containerId, requisite)
            }
        }
    }
}
