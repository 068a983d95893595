package selfemployed

import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.model.self_employed.local.MissingDocument
import mj.a_2

interface SelfEmployedRepository {

    fun isRegistrationOpened(): Boolean

    fun confirmPermissions(): a_2

    fun setAgreedToSelfEmployment(value: Boolean)

    fun setDocumentsClarificationRequested(value: Boolean)

    fun getMissingDocuments(): List<MissingDocument>

    fun isAgreedToTerms(): Boolean

    /**
     * Null when there is no courier or no registration step to show.
     */
    fun getRegistrationStep(): SelfEmployedRegistrationStep?

    fun confirmRegistration(): a_2

    fun setInnClarified(value: Boolean)

    fun setRegistrationOpened(value: Boolean)

    /**
     * Only meaningful once registration is completed; checking it can record a baseline.
     */
    fun isCashlessOrdersUnchanged(): Boolean

    fun cancelRegistration(): a_2
}
