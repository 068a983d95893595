/*
 * Shows the courier's own promo code with its title and description, copies it on long press,
 * shares it through a system chooser, and accepts another code typed in and submitted. Every user
 * action goes to PromoCodePresenter, and the presenter drives the UI back through the
 * PromoCodeView methods below. The presenter is attached in onStart and detached in onStop, so its
 * callbacks and subscriptions run only while the fragment is started. The input, submit button,
 * progress bar and error text move between a progress state, a success state and an error state.
 */
package com.zenberel.delivery.ui.profile.promo_code

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zenberel.delivery.databinding.PromoCodeFragmentBinding
import io.intercom.android.sdk.utilities.KeyboardUtils
import my.delivery.R
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.TextChangedWatcher
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.ProfileReferral
import ru.mibetec.model.analytics.screens.Screen

class PromoCodeFragment : BaseFragment(), PromoCodeView {

    companion object {
        fun newInstance(): PromoCodeFragment {
            return PromoCodeFragment()
        }
    }

    /**
     * The layout is inflated through the viewBinding delegate, and onCreateView returns its root,
     * which is a LinearLayout.
     */
    private val binding: PromoCodeFragmentBinding by viewBinding(
        PromoCodeFragmentBinding::inflate,
    )

    override val screen: Screen
        get() = ProfileReferral

    /**
     * Must be assigned before onStart, because attachView runs there; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PromoCodePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each text change is passed to the presenter, which stores it as the code to send when
        // submit is clicked.
        with(binding) {
            promoCode.setOnLongClickListener(this@PromoCodeFragment::onCopyLongClick)
            shareIcon.setOnClickListener(this@PromoCodeFragment::onShareClicked)
            promoCodeInput.addTextChangedListener(TextChangedWatcher { presenter.onPromoCodeChanged(it) })
            submitButton.setOnClickListener(this@PromoCodeFragment::onSubmitClicked)
        }
    }

    private fun onSubmitClicked(view: View) {
        presenter.submitPromoCode()
    }

    private fun onShareClicked(view: View) {
        presenter.sharePromoCode()
    }

    /**
     * This pairs with detachView in onStop, which releases the presenter subscriptions tied to the
     * attached view.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.trackPromoScreen()
    }

    /**
     * Hides the soft keyboard when the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(view)
    }

    /**
     * Returns true so the long press counts as handled.
     */
    private fun onCopyLongClick(view: View): Boolean {
        presenter.copyPromoCode()
        return true
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    /**
     * Fills in the promo text and the courier's code, then reveals the block; the presenter calls
     * this only with a non-blank code.
     */
    override fun showDetails(title: String, description: String, promoCode: String?) {
        with(binding) {
            promoTitle.text = title
            promoDescription.text = description
            this.promoCode.text = promoCode
            promoCodeLayout.isVisible = true
        }
    }

    /**
     * Brings the submit button back and hides the spinner; the presenter calls this after a submit
     * succeeds and before it shows an error.
     */
    override fun closeScreen() {
        with(binding) {
            submitButton.isVisible = true
            progressBar.isVisible = false
        }
    }

    /**
     * Shows a success snackbar saying the code was copied; the presenter calls this right after it
     * puts the code on the clipboard.
     */
    override fun showProgress() {
        val message = getString(my.delivery.R.string.my_promo_code_copied)
        showSnackbarForFragment(this, message, SnackbarPlus.Style.SUCCESS)
    }

    /**
     * Undoes the success state from showCode: restores the normal input background, enables submit
     * again and hides the message.
     */
    override fun hideProgress() {
        with(binding) {
            with(promoCodeInput) {
                setBackgroundResource(R.drawable.bg_text_box_new)
            }
            with(submitButton) {
                isEnabled = true
            }
            with(error) {
                isVisible = false
            }
        }
    }

    /**
     * Hides the promo block; the presenter calls this when the courier has no promo code.
     */
    override fun onBackClick() {
        with(binding) {
            promoCodeLayout.isVisible = false
        }
    }

    /**
     * Shows a validation or network error in error colour under an input with an error background.
     */
    override fun showMessage(message: String) {
        with(binding) {
            with(promoCodeInput) {
                setBackgroundResource(R.drawable.bg_text_box_error)
            }
            with(error) {
                isVisible = true
                text = message
                setTextColor(
                    ContextCompat.getColor(requireContext(),  my.delivery.R.color.error),
                )
            }
        }
    }

    /**
     * isInvisible keeps the button's space in the layout while the progress bar is shown in its
     * place.
     */
    override fun onSubmitClick() {
        with(binding) {
            submitButton.isInvisible = true
            progressBar.isVisible = true
        }
    }

    /**
     * Success state: the submit button is disabled, so the same code can't be sent again until
     * hideProgress enables it.
     */
    override fun showCode(message: String) {
        KeyboardUtils.hideKeyboard(view)

        with(binding) {
            with(promoCodeInput) {
                setBackgroundResource(R.drawable.bg_text_box_success)
            }
            with(submitButton) {
                isEnabled = false
            }
            with(error) {
                isVisible = true
                text = message
                setTextColor(
                    ContextCompat.getColor(requireContext(),  my.delivery.R.color.primary),
                )
            }
        }
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser with no title, so the user can pick any
     * app that accepts text.
     */
    override fun showTitle(messageToShare: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, messageToShare)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    /**
     * Sets the toolbar title; the presenter passes the section name each time the view is
     * attached.
     */
    override fun showCodeError(screenName: String) {
        binding.promoCodesInputToolbar.title = screenName
    }
}
