package ru.mibetec.model.courier.local.models

/**
 * The courier's answer to the GST compliance acknowledgement; [serverCode] is the profile field value.
 */
enum class GstComplianceAcknowledgementStatus(val serverCode: String) {
    ACCEPTED("accepted"),
    REJECTED("rejected"),
}
