/*
 * Contract for the self-employment registration flow: local user choices, the current step and
 * missing documents, and server calls.
 */
package selfemployed

import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.model.self_employed.local.MissingDocument
import io.reactivex.Completable

interface SelfEmployedRepository {

    fun isRegistrationOpened(): Boolean

    fun confirmPermissions(): Completable

    fun setAgreedToSelfEmployment(value: Boolean)

    fun setDocumentsClarificationRequested(value: Boolean)

    fun getMissingDocuments(): List<MissingDocument>

    fun isAgreedToTerms(): Boolean

    /**
     * Null means no registration step applies.
     */
    fun getRegistrationStep(): SelfEmployedRegistrationStep?

    fun confirmRegistration(): Completable

    fun setInnClarified(value: Boolean)

    fun setRegistrationOpened(value: Boolean)

    fun isCashlessOrdersUnchanged(): Boolean

    fun cancelRegistration(): Completable
}
