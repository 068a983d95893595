package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

/**
 * Optional promo code field.
 *
 * [validationState] tracks the check of the entered promo code;
 * every change of it is published through [observeValidationState].
 */
class PromoCodeField : RegistrationField(false, RegistrationParam.PROMO_CODE) {

    enum class ValidationState {
        UNSTARTED,
        IN_PROGRESS,
        VALID,
        INVALID
    }

    private var promoCode: String? = null
    var validationState: ValidationState by ValidationStateObserver(ValidationState.UNSTARTED, this)
    var validationMessage: String? = null

    /*
     * Receives every validation state change, starting with the initial one.
     */
    private val validationStateSubject = BehaviorSubject.create<ValidationState>().apply {
        onNext(validationState)
    }

    override fun validate(): ValidationError? {
        return when {
            // INVALID blocks the form even after the code is cleared, until the state itself
            // changes.
            validationState == ValidationState.INVALID ->
                ValidationError.INVALID_PROMO_CODE
            !promoCode.isNullOrBlank() && validationState != ValidationState.VALID ->
                // if it is not filled, then we don't ask about it
                // if it is filled, it should be validated
                ValidationError.PROMO_CODE_VALIDATION_NOT_FINISHED
            else -> null
        }
    }

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // Written even when null, unlike citizenship, which is skipped when unset.
        requestBuilder.setParam(RegistrationParam.PROMO_CODE, promoCode)
    }

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        promoCode = requestBuilder.getValue(RegistrationParam.PROMO_CODE) as? String
    }

    fun getPromoCode(): String? = promoCode

    fun setPromoCode(promoCode: String?) {
        this.promoCode = promoCode
    }

    fun observeValidationState(): Observable<ValidationState> = validationStateSubject.hide()

    companion object {

        // Lets ValidationStateObserver push state changes into the private subject.
        internal fun getValidationStateSubject(field: PromoCodeField): BehaviorSubject<ValidationState> {
            return field.validationStateSubject
        }
    }
}
