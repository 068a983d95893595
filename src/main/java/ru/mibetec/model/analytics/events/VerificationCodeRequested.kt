/*
 * Records a verification code request with its transport, an optional experiment segment and an
 * authorization id. Because it is a data class, equality and hashing use all three.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

data class VerificationCodeRequested(
    @AnalyticsParam("notification_type") val transport: ConfirmationTransport,
    @AnalyticsParam("experiment_segment") val segment: Int?,
    @AnalyticsParam("authorization_id") val authorizationId: String
) : Event("verification_code_requested") {

    /**
     * Copies transport and segment out of a VerificationSpec, so callers holding a spec need not
     * unpack it.
     */
    constructor(spec: VerificationSpec, authorizationId: String) : this(spec.transport, spec.segment, authorizationId)

    /**
     * Prints as Requested(...) rather than under the class name, and a missing segment shows as
     * null.
     */
    override fun toString(): String =
        "Requested(transport=$transport, segment=$segment, authorizationId=$authorizationId)"
}
