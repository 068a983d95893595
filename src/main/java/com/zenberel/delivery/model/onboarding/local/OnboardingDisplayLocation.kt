package com.zenberel.delivery.model.onboarding.local

import ru.mibetec.model.shared.timeslots.TimeSlotId
import java.io.Serializable

/**
 * Values are used as API request parameters, so they can differ from usual enum names
 */
@Suppress("StringLiteralDuplication", "SealedClassWithOneChild")
sealed class OnboardingDisplayLocation(val value: String) : Serializable {

    object BeforeContracts : OnboardingDisplayLocation("contracts")

    /**
     * As data classes these compare by id or orderId. Two instances with the same value count as
     * one viewed location.
     */
    data class AfterContract(val id: TimeSlotId) : OnboardingDisplayLocation("after_contract")

    object CourierApproved : OnboardingDisplayLocation("courier_approved")

    data class TapToGoPaymentInstruction(val orderId: String) : OnboardingDisplayLocation("tap2go_payment_instruction")
}
