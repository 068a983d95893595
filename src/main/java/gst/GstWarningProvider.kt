package gst

import javax.inject.Inject
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus
import requisites.GstRequisites

/**
 * Decides the GST prompts on the main screen from the courier's GST requisites: the agreement
 * screen while the GST acknowledgement is unanswered, and the reminder to fill in the GST number
 * once GST was accepted.
 */
class GstWarningProvider @Inject constructor(private val courierProvider: CourierProvider) {

    /** The reminder is offered once per provider (one app session). */
    private var reminderShown = false

    /**
     * True when the courier's profile carries the GST acknowledgement and it has no answer yet, so
     * the agreement screen must open.
     */
    fun shouldNavigateToStart(): Boolean {
        val courier = courierProvider.getCourier() ?: return false
        val requisite = GstRequisites.gstComplianceRequisite()
        return courier.hasRequisite(requisite) && courier.getRequisiteValue(requisite).isNullOrBlank()
    }

    /**
     * True when GST was accepted but the GST number is still empty, and the reminder was not
     * shown in this session.
     */
    fun shouldShowReminder(): Boolean {
        if (reminderShown) return false
        val courier = courierProvider.getCourier() ?: return false
        val accepted = courier.getRequisiteValue(GstRequisites.gstComplianceRequisite()) ==
            GstComplianceAcknowledgementStatus.ACCEPTED.serverCode
        return accepted && !courier.isRequisiteFilled(GstRequisites.gstinNumber())
    }

    fun onReminderShown() {
        reminderShown = true
    }
}
