/*
 * Shows the restore-session screen in one of two states: a progress label while loading, or an
 * error message with retry and continue buttons. The presenter switches between them through
 * showLocale and updateLocale. Each of these sets every widget's visibility and fills the labels
 * in the fragment's language plus an optional second locale. The retry and continue clicks go back
 * to the presenter as retryRestore and skipRestore.
 */
package com.zenberel.delivery.ui.restore_session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.RestoreSessionFragmentBinding
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.getLocalizedResources
import ru.mibetec.base.utils.viewBinding
import java.util.Locale

/**
 * Feature fragment for restoring a session
 */
class RestoreSessionFragment: BaseMoxyFragment<RestoreSessionPresenter>(), RestoreSessionView {
    companion object {
        fun create(): RestoreSessionFragment {
            return RestoreSessionFragment()
        }
    }

    private val binding by viewBinding(RestoreSessionFragmentBinding::inflate)

    /**
     * moxyPresenter keeps the presenter from presenterProvider across configuration changes, so a
     * load already running is not restarted.
     */
    override val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * Stacks the string from the fragment's resources over the same resource resolved for
     * secondaryLocale. Two different translations become "primary\nsecondary", and identical ones
     * collapse to a single line. A null locale uses the same resources for both lookups, which
     * always gives one line.
     */
    private fun getBilingualString(secondaryLocale: Locale?, stringRes: Int): String {
        val primaryResources = resources
        val secondaryResources = if (secondaryLocale != null) {
            requireContext().getLocalizedResources(secondaryLocale)
        } else {
            primaryResources
        }

        val primaryString = primaryResources.getString(stringRes)
        val secondaryString = secondaryResources.getString(stringRes)

        return if (primaryString != secondaryString) {
            "$primaryString\n$secondaryString"
        } else {
            primaryString
        }
    }

    /**
     * Loading state: only the progress label is visible, and the retry and error widgets are
     * hidden.
     */
    override fun showLocale(secondaryLocale: Locale?) {
        binding.run {
            progressView.isVisible = true
            progressView.text = getBilingualString(secondaryLocale, R.string.restore_session_loading)
            retryButton.isVisible = false
            continueButton.isVisible = false
            errorGroup.isVisible = false
        }
    }

    /**
     * Failure state: hides the progress label and shows the error text with both buttons, all in
     * bilingual form.
     */
    override fun updateLocale(secondaryLocale: Locale?) {
        binding.run {
            progressView.isVisible = false
            retryButton.isVisible = true
            continueButton.isVisible = true
            retryButton.text = getBilingualString(secondaryLocale, R.string.restore_session_retry)
            continueButton.text = getBilingualString(secondaryLocale, R.string.restore_session_continue)
            errorGroup.isVisible = true
            errorView.text = getBilingualString(secondaryLocale, R.string.restore_session_error)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Both actions only delegate to the presenter, which decides whether to load again or
            // go to sign-in.
            retryButton.setOnClickListener { _ ->
                presenter.retryRestore()
            }
            continueButton.setOnClickListener { _ ->
                presenter.skipRestore()
            }
        }
    }
}
