/*
 * Lets the user enter a promo code and checks it with the server. Each text change goes to the
 * presenter, which stores the code on the PromoCodeField and restarts a chain: a one-second timer
 * followed by PromoCodeService.validatePromoCode. The outcome is written back to the field as a
 * validation state plus, on failure, a message. The fragment gets no result from the presenter
 * directly. While started, it subscribes to the field's validation state and redraws the progress
 * indicator and status text from it. The factory builds the presenter from the form block, the
 * service and the string resources.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.PromoCodeFieldBinding
import com.zenberel.delivery.model.promo.PromoCodeService
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2BlockPresenter
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.findV2Block
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import moxy.MvpView
import moxy.ktx.moxyPresenter
import my.delivery.R
import presentation.PresenterFactory
import schedulers.Schedulers
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.TextChangedWatcher
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

/**
 * Promo code input of a composite step. The presenter checks each entered code with the server a
 * second after the last edit and keeps the result on the field; the fragment shows the field's
 * validation state.
 */
class RegistrationV2PromoCodeFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2PromoCodePresenter>(), MvpView {
    override val presenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(PromoCodeFieldBinding::inflate)

    /**
     * Subscription to the field's validation state, alive from onStart to onStop.
     */
    private var stateDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the framework from saving and restoring this block's views, so the text box
        // content comes only from the field below.
        view.isSaveFromParentEnabled = false
        binding.promoCodeField.tag = RegistrationParam.PROMO_CODE.paramName
        // Filled in before the watcher is added, so the stored code does not come back through
        // onCodeChanged; onCodeChanged would also ignore it as unchanged.
        binding.promoCodeField.setText(presenter.block.getPromoCode())
        binding.promoCodeField.addTextChangedListener(TextChangedWatcher { presenter.onCodeChanged(it) })
    }

    override fun onStart() {
        super.onStart()
        // Subscribed only while started, so showState never touches views of a stopped fragment.
        stateDisposable = presenter.block.observeValidationState().observeOnUi().subscribe { showState(it) }
    }

    override fun onStop() {
        // Disposed before super.onStop, so no state change is delivered once the fragment is
        // stopping.
        stateDisposable?.dispose()
        super.onStop()
    }

    private fun showState(state: PromoCodeField.ValidationState) {
        // The progress indicator shows only while the request is running; UNSTARTED, VALID and
        // INVALID all hide it.
        binding.promoCodeVerificationProgress.setVisibleOrInvisible(state == PromoCodeField.ValidationState.IN_PROGRESS)
        binding.promoCodeVerificationStatus.text = when (state) {
            // Both states clear the status line: the code has not been sent yet, or the answer is
            // still pending.
            PromoCodeField.ValidationState.UNSTARTED, PromoCodeField.ValidationState.IN_PROGRESS -> ""
            PromoCodeField.ValidationState.VALID -> getString(R.string.input_promo_code_valid)
            // Shows the message that restartValidation picked from the error code.
            PromoCodeField.ValidationState.INVALID -> presenter.block.validationMessage
        }
        // Only VALID uses the primary color; every other state uses the error color, which cannot
        // be seen for UNSTARTED or IN_PROGRESS because their text is empty.
        val colorResId = if (state == PromoCodeField.ValidationState.VALID) R.color.primary else R.color.error
        binding.promoCodeVerificationStatus.setTextColor(ContextCompat.getColor(requireContext(), colorResId))
    }
}

/**
 * Keeps the code and its check result on the field itself, so the fragment can read them from
 * there.
 */
class RegistrationV2PromoCodePresenter(
    field: PromoCodeField,
    private val promoCodeService: PromoCodeService,
    private val strings: Strings
) : RegistrationV2BlockPresenter<PromoCodeField>(field) {

    /**
     * The pending timer and request; each restart replaces it, so only the latest code's result
     * reaches the field.
     */
    private var validation: Disposable? = null

    /**
     * Runs once, when the first view attaches. A non-blank code in any state but VALID is sent
     * again. A VALID code is not sent again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A code restored with the form (or filled in from attribution) is checked again.
        if (!block.getPromoCode().isNullOrBlank() && block.validationState != PromoCodeField.ValidationState.VALID) {
            restartValidation()
        }
    }

    /**
     * An unchanged text, such as the watcher reporting "SAVE10" while the field already holds
     * "SAVE10", keeps the current state and sends nothing.
     */
    fun onCodeChanged(code: String) {
        if (code != block.getPromoCode()) {
            block.setPromoCode(code)
            restartValidation()
        }
    }

    /**
     * Order matters: the old request is dropped and the state reset before the blank check, so
     * clearing the box leaves UNSTARTED with no message.
     */
    private fun restartValidation() {
        validation?.dispose()
        block.validationMessage = null
        block.validationState = PromoCodeField.ValidationState.UNSTARTED
        val promoCode = block.getPromoCode()
        // A blank code is not sent: the field is optional.
        if (promoCode.isNullOrBlank()) return

        // Each edit disposes the previous chain before its timer fires, so typing "A", "AB" and
        // "ABC" within a second sends only "ABC". The timer's completion is moved to the main
        // thread before IN_PROGRESS is set. The code sent is the one read at restart time.
        validation = Completable.timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.main())
            .doOnComplete { block.validationState = PromoCodeField.ValidationState.IN_PROGRESS }
            .andThen(promoCodeService.validatePromoCode(promoCode))
            .observeOnUi()
            .subscribe({
                // A completed request marks the code VALID; the message stays null from the reset.
                block.validationState = PromoCodeField.ValidationState.VALID
            }, {
                // The message is set before the state, because showState reads it as soon as
                // INVALID arrives. A failure that is not an ApiException, or one with no parameter
                // code, gets the generic network error.
                block.validationMessage = when ((it as? ApiException)?.error?.parameterCode) {
                    ApiParameterErrorCode.MIN_LENGTH, ApiParameterErrorCode.MAX_LENGTH, ApiParameterErrorCode.INVALID_PROMO_CODE ->
                        strings.getString(R.string.input_promo_code_error_invalid)
                    ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME -> strings.getString(R.string.input_promo_code_error_expired)
                    else -> strings.getString(R.string.generic_network_error)
                }
                block.validationState = PromoCodeField.ValidationState.INVALID
            })
        validation?.disposeBeforeDestroy()
    }
}

/**
 * Supplies the promo code presenter with its form block, the validation service and the string
 * resources.
 */
class RegistrationV2PromoCodePresenterFactory : PresenterFactory<RegistrationV2PromoCodeFragment>() {
    fun createPresenter(
        fragment: RegistrationV2PromoCodeFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        promoCodeService: PromoCodeService,
        strings: Strings
    ) = RegistrationV2PromoCodePresenter(registrationFormProvider.findV2Block(fragment), promoCodeService, strings)
}
