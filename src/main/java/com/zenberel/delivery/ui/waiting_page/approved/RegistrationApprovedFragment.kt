/*
 * Shows the registration-approved screen. RegistrationApprovedPresenter pushes the title,
 * description, button text, icon, loading state and content visibility through the view methods,
 * and the fragment only writes them into the binding. A start-button tap goes to
 * presenter.onStartClicked, which calls back into openMainProfile to leave the flow. A Picasso
 * instance is created by the first loadImage call and shut down in onDestroy.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.RegistrationApprovedBinding as RegistrationApprovedFragmentBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.waiting_page.root.BaseWaitingPageFragment
import com.zenberel.utils.PicassoProvider
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

class RegistrationApprovedFragment
    : BaseWaitingPageFragment<RegistrationApprovedView, RegistrationApprovedPresenter>(WaitingPageState.APPROVED),
    RegistrationApprovedView {

    companion object RegistrationApprovedFragmentFactory {

        fun create(): RegistrationApprovedFragment = RegistrationApprovedFragment()
    }

    // Moxy keeps the presenter alive across configuration changes, so presenterProvider is
    // consulted only when no retained presenter exists.
    override val presenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(RegistrationApprovedFragmentBinding::inflate)

    // Stays null until an image URL arrives, so screens that fall back to the built-in drawable
    // never create a Picasso instance.
    private var picasso: Picasso? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.startButton.setOnClickListener { presenter.onStartClicked() }
    }

    // Shutting down before super releases Picasso's threads and cache for this screen, and
    // clearing the field makes any later loadImage build a fresh instance instead of reusing a
    // shut-down one.
    override fun onDestroy() {
        picasso?.shutdown()
        picasso = null
        super.onDestroy()
    }

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    override fun setDescription(description: CharSequence) {
        binding.description.text = description
    }

    override fun setButtonText(text: CharSequence) {
        binding.startButton.text = text
    }

    override fun setImageRes(resId: Int) {
        binding.icon.setImageResource(resId)
    }

    override fun setContentVisible(isVisible: Boolean) {
        binding.contentContainer.setVisibleOrGone(isVisible)
    }

    override fun showLoading(isLoading: Boolean) {
        binding.loadingProgress.setVisibleOrGone(isLoading)
    }

    // One Picasso instance is kept until the fragment is destroyed. The bitmap is tagged xhdpi before it reaches the
    // icon, so it scales like an xhdpi drawable on any screen density.
    override fun loadImage(imageUrl: String) {
        val loader = picasso ?: PicassoProvider.createPicasso(requireContext()).also { picasso = it }
        loader
            .load(imageUrl)
            .transform(DensityTransformation())
            .into(binding.icon)
    }

    override fun openMainProfile() {
        MainActivity.startWithPath(
            context = requireContext(),
            path = MainPath.fromTab(MainTab.PROFILE),
        )
        // finishAffinity closes this activity and those below it with the same affinity, so Back
        // from the profile cannot return to the waiting flow.
        requireActivity().finishAffinity()
    }

    // Marks the loaded bitmap as xhdpi
    class DensityTransformation() : Transformation {
        /**
         * Picasso appends this key to the URL when caching transformed results, so every image
         * loaded here shares the same transformed cache entry per URL.
         */
        override fun key(): String = "density"

        /**
         * The same bitmap is returned with only its density tag changed, so no new bitmap is
         * allocated and nothing needs recycling. For example, a 100-pixel-wide image tagged 320
         * dpi draws 150 pixels wide on a 480 dpi screen.
         */
        override fun transform(source: Bitmap): Bitmap {
            source.density = DisplayMetrics.DENSITY_XHIGH
            return source
        }
    }
}
