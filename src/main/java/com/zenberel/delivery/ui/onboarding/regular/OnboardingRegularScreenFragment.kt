/*
 * Shows one onboarding screen taken from the fragment's arguments: title, description, one of two
 * buttons, and optional foreground and background images loaded through Picasso. Either button
 * reports a click to the presenter, which picks the action. One Picasso instance is created by the
 * first image load, shared with the second, and shut down in onDestroy.
 */
package com.zenberel.delivery.ui.onboarding.regular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.OnboardingRegularScreenBinding as OnboardingRegularScreenFragmentBinding
import com.zenberel.delivery.ui.onboarding.OnboardingScreenArgs
import com.squareup.picasso.Picasso
import com.zenberel.utils.PicassoProvider
import onboarding.OnboardingScreen
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding

class OnboardingRegularScreenFragment : BaseMoxyFragment<OnboardingRegularScreenPresenter>(),
    OnboardingRegularScreenView, OnboardingScreenArgs {

    /**
     * Read lazily from the arguments on first access, so the fragment needs the bundle that
     * newInstance sets.
     */
    override val screen: OnboardingScreen by lazy { OnboardingScreenArgs.getScreen(this) }

    private val binding by viewBinding(OnboardingRegularScreenFragmentBinding::inflate)

    /**
     * Stays null when the screen has neither an image nor a background URL.
     */
    private var picasso: Picasso? = null

    override val presenter: OnboardingRegularScreenPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root;
    }

    /**
     * Shuts down the Picasso instance this fragment created; when no image was loaded there is
     * nothing to shut down.
     */
    override fun onDestroy() {
        picasso?.shutdown()
        picasso = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.headingText.text = screen.title
        // A null description shows as empty text.
        binding.bodyText.text = screen.description ?: ""

        // With no configured button, only the plain next button is shown, and the presenter falls
        // back to the Next action. Otherwise only the action button is shown, labelled with the
        // button's text.
        if (screen.button == null) {
            binding.nextButton.visibility = View.VISIBLE
            binding.actionButton.visibility = View.GONE
        } else {
            binding.nextButton.visibility = View.GONE
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.text = screen.button!!.text
        }
        binding.nextButton.setOnClickListener(this::onPrimaryClick)
        binding.actionButton.setOnClickListener(this::onSecondaryClick)

        screen.imageUrl?.let { imageUrl ->
            (picasso ?: PicassoProvider.createPicasso(requireContext()).also { picasso = it })
                .load(imageUrl)
                .placeholder(R.drawable.bg_onboarding_empty_image)
                .error(R.drawable.bg_onboarding_empty_image)
                .into(binding.image)
        }

        screen.backgroundUrl?.let { backgroundUrl ->
            (picasso ?: PicassoProvider.createPicasso(requireContext()).also { picasso = it })
                .load(backgroundUrl)
                .fit()
                .centerCrop()
                .into(binding.background)
        }
    }

    private fun onPrimaryClick(view: View) {
        presenter.onButtonClicked()
    }

    private fun onSecondaryClick(view: View) {
        presenter.onButtonClicked()
    }

    companion object {
        fun newInstance(screen: OnboardingScreen): OnboardingRegularScreenFragment {
            return OnboardingRegularScreenFragment().apply {
                arguments = OnboardingScreenArgs.toBundle(screen)
            }
        }
    }
}
