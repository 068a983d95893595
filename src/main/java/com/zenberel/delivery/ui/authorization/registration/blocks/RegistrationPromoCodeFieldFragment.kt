/*
 * Lets the user enter a promo code during registration and checks it with PromoCodeService,
 * showing a progress view and a colored status line. Each edit stores the code on the field and
 * calls restartValidation, which cancels any pending check, waits one second, then sends the
 * request. Only the newest chain is kept in validationDisposable, so fast typing leads to a single
 * request once typing pauses. The validation state and message live on the field, and
 * updateViewState maps them to the views. onStop cancels the check and resets the state, and
 * onStart starts it again for a non-blank code that is not VALID.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.PromoCodeFieldBinding as RegistrationPromoCodeFieldFragmentBinding
import com.zenberel.delivery.model.promo.PromoCodeService
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.utils.TextChangedWatcher
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class RegistrationPromoCodeFieldFragment : RegistrationFieldFragment<PromoCodeField>() {
    private val binding by viewBinding(RegistrationPromoCodeFieldFragmentBinding::inflate)

    /**
     * Must be injected before onStart, because restartValidation reads it when a stored code is
     * present.
     */
    @Inject
    lateinit var promoCodeProvider: PromoCodeService

    /**
     * Holds the pending delay-plus-request chain, and disposing it drops both the wait and any
     * response still to come.
     */
    private var validationDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Refreshes the status views from the field's stored state before any new check begins.
        updateViewState()

        // Restart validation unless the code is already known to be valid.
        field.getPromoCode()?.let { promoCode ->
            if (promoCode.isNotBlank() && (field.validationState != PromoCodeField.ValidationState.VALID)) {
                // A null or blank code starts no request and leaves the status empty.
                restartValidation()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Reset the validation state; it is started again in onStart.
        field.validationState = PromoCodeField.ValidationState.UNSTARTED
        field.validationMessage = null
        // Disposing here means a response that arrives after stop is never written to the field or
        // the views.
        validationDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.isSaveFromParentEnabled = false

        binding.promoCodeField.tag = RegistrationParam.PROMO_CODE.paramName

        binding.promoCodeField.addTextChangedListener(
            TextChangedWatcher {
                // Text equal to the stored code is ignored, so setting the same value again sends
                // no new request.
                if (it != field.getPromoCode()) {
                    field.setPromoCode(it)
                    restartValidation()
                }
            }
        )
    }

    private fun restartValidation() {
        // The earlier chain must be cancelled first, or its late result could overwrite the state
        // for the newer code.
        validationDisposable?.dispose()

        field.validationState = PromoCodeField.ValidationState.UNSTARTED
        field.validationMessage = null
        updateViewState()

        val promoCode = field.getPromoCode()

        // A blank code stays UNSTARTED with an empty status, and no request is sent.
        if (promoCode.isNullOrBlank()) return

        // Start the validation request after a one second delay.
        validationDisposable = Completable
            .timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.main())
            .doOnComplete {
                // IN_PROGRESS is set only after the one-second delay, so the spinner appears only
                // once the request actually starts.
                field.validationState = PromoCodeField.ValidationState.IN_PROGRESS
                field.validationMessage = null
                updateViewState()
            }
            .andThen(promoCodeProvider.validatePromoCode(promoCode))
            .observeOnUi()
            .subscribe(
                {
                    field.validationState = PromoCodeField.ValidationState.VALID
                    updateViewState()
                },
                {
                    field.validationState = PromoCodeField.ValidationState.INVALID

                    // An error that is not an ApiException, such as a connection failure, yields a
                    // null code and falls through to the generic network message.
                    val apiException = it as? ApiException
                    val errorCode = apiException?.error?.parameterCode
                    field.validationMessage = when (errorCode) {
                        // Length errors and an unknown code all show the same invalid-code
                        // message.
                        ApiParameterErrorCode.MIN_LENGTH, ApiParameterErrorCode.MAX_LENGTH, ApiParameterErrorCode.INVALID_PROMO_CODE -> {
                            resources.getString(R.string.input_promo_code_error_invalid)
                        }

                        ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME -> {
                            resources.getString(R.string.input_promo_code_error_expired)
                        }

                        else -> resources.getString(R.string.generic_network_error)
                    }
                    updateViewState()
                }
            )
    }

    private fun updateViewState() {
        // Invisible rather than gone, so the status line keeps its position while the progress
        // view is hidden.
        binding.promoCodeVerificationProgress.setVisibleOrInvisible(field.validationState == PromoCodeField.ValidationState.IN_PROGRESS)

        binding.promoCodeVerificationStatus.text = when (field.validationState) {
            PromoCodeField.ValidationState.UNSTARTED, PromoCodeField.ValidationState.IN_PROGRESS -> ""

            PromoCodeField.ValidationState.VALID -> getString(R.string.input_promo_code_valid)

            // The error handler always sets a message before INVALID is shown, so this text comes
            // from that handler.
            PromoCodeField.ValidationState.INVALID -> field.validationMessage
        }
        val colorResId = when (field.validationState) {
            // Only VALID uses the primary color, and every other state uses the error color,
            // although UNSTARTED and IN_PROGRESS show empty text.
            PromoCodeField.ValidationState.VALID -> R.color.primary
            else -> R.color.error
        }
        binding.promoCodeVerificationStatus.setTextColor(ContextCompat.getColor(requireContext(), colorResId))
    }
}
