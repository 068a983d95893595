/*
 * Holds the GST compliance acknowledgement status as an observable value and publishes each
 * assignment to a listener set. The status is written as its server code and read back by matching
 * that code. It defaults to ACCEPTED and never fails validation.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import requisites.GstRequisites
import ru.mibetec.base.utils.ListenerSet
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GstComplianceField : RegistrationField(
    true,
    RegistrationParam.IN_GST_COMPLIANCE_ACKNOWLEDGEMENT_STATUS
) {
    private class StatusChangeObserver(value: GstComplianceAcknowledgementStatus, private val owner: GstComplianceField) :
        ObservableProperty<GstComplianceAcknowledgementStatus>(value) {
        /**
         * Fires on every assignment, including those made by readFromRequest, and the value is
         * unchanged in such calls.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: GstComplianceAcknowledgementStatus,
            newValue: GstComplianceAcknowledgementStatus
        ) {
            owner.publishStatus(newValue)
        }
    }

    private val statusEvents = ListenerSet<GstComplianceAcknowledgementStatus>()

    val registrationParam = RegistrationParam.IN_GST_COMPLIANCE_ACKNOWLEDGEMENT_STATUS
    /**
     * Built from GstRequisites and exposed to callers; nothing in this class reads it.
     */
    val optionsRequisite: OptionsListRequisite = GstRequisites.gstComplianceRequisite()
    var type: GstComplianceAcknowledgementStatus by StatusChangeObserver(
        GstComplianceAcknowledgementStatus.ACCEPTED, this
    )

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // Only the status's serverCode string is sent, not the enum itself.
        requestBuilder.setParam(registrationParam, type.serverCode)
    }

    override fun validate(): ValidationError? {
        return null
    }

    /**
     * The stored value must be a String equal to some status's serverCode. A missing value, a
     * non-String value or an unknown code all give ACCEPTED.
     */
    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        val savedCode = requestBuilder.getValue(registrationParam) as? String
        type = if (savedCode != null) {
            GstComplianceAcknowledgementStatus.values()
                .find { it.serverCode == savedCode }
                ?: GstComplianceAcknowledgementStatus.ACCEPTED
        } else {
            GstComplianceAcknowledgementStatus.ACCEPTED
        }
    }

    /**
     * Public, so callers can send a status to the listeners without changing type.
     */
    fun publishStatus(newValue: GstComplianceAcknowledgementStatus) {
        statusEvents.notifyListeners(newValue)
    }
}
