/*
 * Serializable verification settings: the channel, an optional segment and whether to show an
 * explanation warning.
 */
package ru.mibetec.model.shared.registration

import java.io.Serializable

data class VerificationSpec(
    val transport: ConfirmationTransport,
    val segment: Int?,
    val shouldShowExplanationWarning: Boolean
) : Serializable
