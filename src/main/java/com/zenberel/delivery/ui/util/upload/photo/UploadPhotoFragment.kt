/*
 * Shows one button for uploading a photo requisite and passes its events to UploadPhotoPresenter.
 * newInstance stores the button title and the PhotoRequisite in the fragment arguments, and a
 * delegate reads the requisite back from there, so the factory can give it to the presenter. A
 * click goes to the presenter, which calls either openCamera or showCannotChangeError. A photo
 * that comes back through onActivityResult or the image-selection callback is decoded to a Bitmap
 * and sent to presenter.onBitmapReady, which then sets the button's icons and enabled and
 * activated states through updateButtonState.
 */
package com.zenberel.delivery.ui.util.upload.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenberel.delivery.databinding.UploadFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.ui.camera.CameraActivity
import com.zenberel.utils.BitmapLoader
import com.zenberel.utils.SelectImageUtils
import java.io.File
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import my.delivery.R
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacks
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.viewBinding

class UploadPhotoFragment : BaseMvpFragment<UploadPhotoView, UploadPhotoPresenter>(), UploadPhotoView {
    /**
     * The constants are the argument keys and the request code that onActivityResult checks for.
     */
    companion object Factory {
        private const val ARG_TITLE_RES_ID = "args.title"
        private const val ARG_REQUISITE = "args.requisite"
        private const val REQUEST_CODE_MAKE_PHOTO = 1

        fun newInstance(titleResId: Int, requisite: PhotoRequisite): UploadPhotoFragment {
            val fragment = UploadPhotoFragment()

            // A zero or negative resource id fails here with IllegalArgumentException, because
            // onViewCreated passes this value straight to setText.
            require(titleResId > 0) { "argument 'titleResId should be greater than zero" }
            fragment.arguments = Bundle().apply {
                putInt(ARG_TITLE_RES_ID, titleResId)
                putSerializable(ARG_REQUISITE, requisite)
            }
            return fragment
        }
    }

    /**
     * Backs a property with an entry in the fragment arguments. Reads cast the stored Serializable
     * to PhotoRequisite, so a missing entry fails, and requireArguments throws when the fragment
     * has no arguments at all.
     */
    private class SerializableArgumentDelegate(private val key: String) :
        ReadWriteProperty<Fragment, PhotoRequisite> {

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: PhotoRequisite) {
            thisRef.requireArguments().putSerializable(key, value)
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): PhotoRequisite {
            return thisRef.requireArguments().getSerializable(key) as PhotoRequisite
        }
    }

    /**
     * Internal so UploadPhotoPresenterFactory can pass it to the presenter; it can only be read
     * once newInstance has set the arguments.
     */
    internal val requisite: PhotoRequisite by SerializableArgumentDelegate(ARG_REQUISITE)

    private val binding by viewBinding(UploadFragmentBinding::inflate)

    private val imageSelectListener = object : SelectImageUtils.ResultCallback {
        override fun onPhotoTaken(image: File, result: Intent?) {
            val bitmap = BitmapLoader.decodePhotoFile(image)
            presenter.onBitmapReady(bitmap)
        }

        override fun onMediaChosen(video: File, result: Intent?) {
        }
    }

    override fun showCannotChangeError() {
        val string = getString(R.string.profile_cannot_change)
        showSnackbarForFragment(this, string, SnackbarPlus.Style.ERROR)
    }

    override fun showSuccess(message: CharSequence) {
        showSnackbarForFragment(this, message, SnackbarPlus.Style.SUCCESS)
    }

    override fun updateButtonState(
        startDrawable: Int,
        endDrawable: Int,
        enabled: Boolean,
        activated: Boolean
    ) {
        with(binding.button) {
            isActivated = activated
            isEnabled = enabled
            // A resource id of 0 leaves that side empty, so the presenter can hide either icon;
            // the top and bottom are always cleared.
            setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, 0, endDrawable, 0)
        }
    }

    override fun showErrorDialog(message: CharSequence) {
        showAlertDialogWithCallbacks(message = message)
    }

    override fun openCamera() {
        CameraActivity.start(this, REQUEST_CODE_MAKE_PHOTO, null, requisite, null)
    }

    /**
     * Only RESULT_OK results are handled here. The camera request decodes the file from
     * SelectImageUtils.getTempFile, any other request code goes to SelectImageUtils with
     * imageSelectListener, and results that are not OK go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_MAKE_PHOTO) {
                val file = SelectImageUtils.getTempFile(requireContext())
                val bitmap = BitmapLoader.decodePhotoFile(file)
                presenter.onBitmapReady(bitmap)
            } else {
                SelectImageUtils.handleFragmentResult(
                    this,
                    imageSelectListener,
                    false,
                    requestCode,
                    resultCode,
                    data
                )
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.button) {
            setText(requireArguments().getInt(ARG_TITLE_RES_ID))
            setOnClickListener(::onPhotoClick)
        }
    }

    /**
     * The edit-permission check happens in the presenter, not here.
     */
    private fun onPhotoClick(v: View) {
        presenter.onUploadClick()
    }
}
