/*
 * Shows an onboarding page as one full-screen image with an optional button and background.
 * onViewCreated binds the button and starts the image loads through the fragment's own Picasso
 * instance; onDestroyView cancels those loads, and onDestroy shuts the instance down. Every tap,
 * on the button or anywhere on the page, goes to the presenter.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.OnboardingImageBinding
import com.squareup.picasso.Callback
import com.zenberel.delivery.ui.onboarding.OnboardingScreenArgs
import com.zenberel.utils.PicassoProvider
import moxy.MvpView
import moxy.ktx.moxyPresenter
import onboarding.OnboardingScreen
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding

/** An onboarding screen that is one image over the whole screen, with one button. */
class OnboardingFullscreenImageFragment : BaseMoxyFragment<OnboardingFullscreenImagePresenter>(),
    MvpView, OnboardingScreenArgs {

    /**
     * Read lazily from the arguments set by newInstance, on first access.
     */
    override val screen: OnboardingScreen by lazy { OnboardingScreenArgs.getScreen(this) }

    private val binding by viewBinding(OnboardingImageBinding::inflate)

    /** One loader for the page, so that its image request ends with the view (its callback touches the view). */
    private val picasso by lazy { PicassoProvider.createPicasso(requireContext()) }

    override val presenter: OnboardingFullscreenImagePresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a button both parts are hidden, but the click listeners are still set, and the
        // container catches taps anywhere.
        binding.buttonBackground.isVisible = screen.button != null
        binding.buttonText.isVisible = screen.button != null
        binding.buttonText.text = screen.button?.text
        binding.buttonBackground.setOnClickListener { presenter.onButtonClicked() }
        binding.buttonText.setOnClickListener { presenter.onButtonClicked() }
        binding.container.setOnClickListener { presenter.onButtonClicked() }

        binding.errorView.isVisible = false
        val imageUrl = screen.imageUrl
        // A null or empty URL shows the error at once and skips all loading, the background image
        // included.
        if (imageUrl.isNullOrEmpty()) {
            binding.progressBar.isVisible = false
            binding.errorView.isVisible = true
            return
        }
        binding.progressBar.isVisible = true
        picasso
            .load(imageUrl)
            .into(binding.imageView, object : Callback {
                override fun onSuccess() {
                    binding.progressBar.isVisible = false
                }

                override fun onError(e: Exception) {
                    binding.progressBar.isVisible = false
                    binding.errorView.isVisible = true
                }
            })
        // The background is optional and has no callback; fit and centerCrop scale it to the
        // view's size.
        screen.backgroundUrl?.let {
            picasso.load(it).fit().centerCrop().into(binding.backgroundImage)
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops callbacks that would touch a binding whose view is gone.
        picasso.cancelRequest(binding.imageView)
        picasso.cancelRequest(binding.backgroundImage)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Shut down only here, because the lazy instance is reused across view recreations.
        picasso.shutdown()
        super.onDestroy()
    }

    companion object {
        fun newInstance(screen: OnboardingScreen) = OnboardingFullscreenImageFragment().apply {
            arguments = OnboardingScreenArgs.toBundle(screen)
        }
    }
}
