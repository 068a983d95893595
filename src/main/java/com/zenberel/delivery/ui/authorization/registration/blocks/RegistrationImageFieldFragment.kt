/*
 * Shows one registration image field and lets the user fill it from the camera or the gallery. The
 * binding is inflated lazily through inflate, which picks a small or a large layout from the
 * field's display style. The sealed Binding interface hides that choice, so the rest of the
 * fragment only touches title, hint, uploadHint and button. A button tap opens a source choice or
 * the camera, and the picked file returns through onActivityResult to imageSelectListener, which
 * stores the decoded bitmap on the field and shows it. Because the image lives on the field,
 * onViewCreated can put it back when the view is recreated.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.RegistrationImageLargeFieldFragmentBinding
import app.ui.binding.RegistrationImageSmallFieldBinding
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.ui.authorization.registration.markTextRequired
import com.zenberel.utils.BitmapLoader
import com.zenberel.utils.SelectImageUtils
import java.io.File
import java.util.EnumSet
import ru.mibetec.base.ui.alerts.PhotoSource
import ru.mibetec.base.ui.alerts.showPhotoSourceChoice
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.viewBinding

class RegistrationImageFieldFragment : RegistrationFieldFragment<RegistrationSingleImageField>() {

    // View
    private val binding by viewBinding(::inflate)

    // The layout depends on the display style of the field.
    private fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): Binding =
        when (field.displayStyle) {
            // The small style has no upload hint view, so its Binding reports uploadHint as null.
            RegistrationSingleImageField.ImageFieldDisplayStyle.SMALL -> Binding.SmallImageBinding(inflater, parent, attach)
            // Both large styles share one layout, and LARGE_CENTERED differs only in the text
            // gravity set in onViewCreated.
            RegistrationSingleImageField.ImageFieldDisplayStyle.LARGE, RegistrationSingleImageField.ImageFieldDisplayStyle.LARGE_CENTERED -> Binding.LargeImageBinding(inflater, parent, attach)
        }

    private sealed interface Binding : ViewBinding {
        val title: TextView
        val hint: TextView
        /**
         * Nullable because only the large layout has this view, so every caller uses a safe call
         * and the small style simply skips it.
         */
        val uploadHint: TextView?
        val button: ImageButton

        class SmallImageBinding(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) : Binding {
            private val binding: RegistrationImageSmallFieldBinding = RegistrationImageSmallFieldBinding.inflate(inflater, parent, attach)
            override val title: TextView get() = binding.titleView
            override val hint: TextView get() = binding.hintView
            override val uploadHint: TextView? get() = null
            override val button: ImageButton get() = binding.button
            /**
             * Exposing the inner binding's root satisfies ViewBinding, which lets the viewBinding
             * delegate and onCreateView treat both layouts alike.
             */
            override fun getRoot(): View = binding.root
        }

        class LargeImageBinding(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) : Binding {
            private val binding: RegistrationImageLargeFieldFragmentBinding = RegistrationImageLargeFieldFragmentBinding.inflate(inflater, parent, attach)
            override val title: TextView get() = binding.title
            override val hint: TextView get() = binding.hint
            override val uploadHint: TextView? get() = binding.uploadImageHint
            override val button: ImageButton get() = binding.button
            override fun getRoot(): View = binding.root
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are forwarded, so a cancelled camera or picker leaves the field
        // and its preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            SelectImageUtils.handleFragmentResult(this, imageSelectListener, false, requestCode, resultCode, data)
        }
    }

    private val imageSelectListener = object : SelectImageUtils.ResultCallback {
        override fun onPhotoTaken(image: File, intent: Intent?) {
            // The bitmap is kept on the field rather than only in the view, so onViewCreated can
            // show it again after the view is recreated.
            field.image = BitmapLoader.loadBitmap(image)
            binding.button.setImageBitmap(field.image)
            // Once an image exists the upload prompt is hidden, and for the small style this call
            // does nothing.
            binding.uploadHint?.visibility = View.GONE
        }

        override fun onMediaChosen(video: File, intent: Intent?) {
            // Videos are not used by this field.
        }
    }

    private fun showImageSourceDialog() {
        showPhotoSourceChoice {
            // Any PhotoSource other than camera or gallery is ignored, and the dialog just closes.
            when (it) {
                PhotoSource.CAMERA -> launchCamera()
                PhotoSource.GALLERY -> pickFromGallery()
                else -> Unit
            }
        }
    }

    private fun launchCamera() {
        SelectImageUtils.openCameraForType(this, field.photo)
    }

    private fun pickFromGallery() {
        // Only photos are offered, so the video callback in imageSelectListener has nothing to
        // handle.
        SelectImageUtils.pickMedia(this, EnumSet.of(SelectImageUtils.MediaType.PHOTO))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The title is set again on every field change, and disposeBeforeStop ends this
        // subscription at stop so each onStart adds only one.
        field.changes.observeOnUi().subscribe {
            binding.title.setText(field.title)
            // setText replaces the marked text, so the required marker must be applied again after
            // each update.
            if (field.isRequired) binding.title.markTextRequired()
        }.disposeBeforeStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent's saved-state pass skips this hierarchy, and all displayed values are rebuilt
        // from the field instead.
        view.isSaveFromParentEnabled = false

        binding.button.setOnClickListener {
            // When the gallery is not allowed, a tap goes straight to the camera with no dialog.
            if (field.isGalleryAllowed) showImageSourceDialog()
            else launchCamera()
        }

        binding.button.tag = field.registrationParam.paramName
        binding.title.setText(field.title)
        // The hint is a string resource id, and 0 means the field has no hint, so the view is
        // hidden.
        if (field.hint != 0) {
            binding.hint.visibility = View.VISIBLE
            binding.hint.setText(field.hint)
        } else {
            binding.hint.visibility = View.GONE
        }

        field.image?.let { binding.button.setImageBitmap(it) }
        // An image the field already holds hides the prompt, and a null image shows it. For
        // example, a recreated view with a stored bitmap gets the bitmap and no prompt.
        binding.uploadHint?.visibility = if (field.image != null) View.GONE else View.VISIBLE

        if (field.displayStyle == RegistrationSingleImageField.ImageFieldDisplayStyle.LARGE_CENTERED) {
            binding.title.gravity = Gravity.CENTER
            binding.hint.gravity = Gravity.CENTER
        }

        if (field.isRequired) binding.title.markTextRequired()
    }
}
