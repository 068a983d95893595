/*
 * Tracks self-employment registration by combining the courier's server-side status from
 * CourierProvider with local flags in SharedPreferences and the subsidy choice in
 * SubsidiesRepository. The getters derive missing documents and the current step from these
 * sources. Each of the three server calls finishes by refreshing the courier, so later reads see
 * the new status. Cancelling also clears the local state before that refresh.
 */
package selfemployed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.model.self_employed.local.MissingDocument
import io.reactivex.Completable
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus
import selfemployedapi.SelfEmployedApi
import subsidies.SubsidiesRepository

class SelfEmployedRepositoryImpl(
    private val api: SelfEmployedApi,
    private val courierProvider: CourierProvider,
    private val governmentSubsidyProvider: SubsidiesRepository,
    private val preferences: SharedPreferences
) : SelfEmployedRepository {

    companion object {

        /**
         * Only the key text is persisted. Changing it makes values already stored on devices
         * unreadable.
         */
        private const val USER_OPENED_SELF_EMPLOYED_REGISTRATION = "user_opened_seld_employed_registration"
        private const val AGREED_TO_SELF_EMPLOYMENT = "agreed_to_self_employment"

        private const val DOCUMENTS_CLARIFICATION_REQUESTED = "documents_clarification_requested"

        private const val INN_CLARIFIED = "inn_clarified"

        /**
         * Holds the cashless order count taken at the first check after completion. It serves as
         * the baseline for isCashlessOrdersUnchanged.
         */
        private const val CASHLESS_ORDERS_COUNT = "cashless_orders_count"
    }

    override fun isRegistrationOpened(): Boolean {
        return preferences.getBoolean(USER_OPENED_SELF_EMPLOYED_REGISTRATION, false)
    }

    /**
     * Drops the response value, moves to the UI thread, then refreshes the courier. The defer
     * means update() is created only after the request succeeds, and an API error skips the
     * refresh.
     */
    override fun confirmPermissions(): Completable {
        return api.confirmPermissions()
            .ignoreElement()
            .observeOnUi()
            .andThen(Completable.defer { courierProvider.update() })
    }

    override fun setAgreedToSelfEmployment(value: Boolean) {
        preferences.edit().putBoolean(AGREED_TO_SELF_EMPLOYMENT, value).apply()
    }

    override fun setDocumentsClarificationRequested(value: Boolean) {
        preferences.edit().putBoolean(DOCUMENTS_CLARIFICATION_REQUESTED, value).apply()
    }

    fun isDocumentsClarificationRequested(): Boolean {
        return preferences.getBoolean(DOCUMENTS_CLARIFICATION_REQUESTED, false)
    }

    /**
     * The INN check applies only to the four PENDING_* statuses listed below, while the bank check
     * applies to every status. Each check adds at most one entry. For example, a missing INN photo
     * plus a blank BIK gives [INN, BANK_REQUISITES]. With no courier the result is empty.
     */
    override fun getMissingDocuments(): List<MissingDocument> {
        val courier = courierProvider.getCourier3() ?: return listOf()

        val result = mutableListOf<MissingDocument>()

        if (courier.selfEmployedStatus == RussianSelfEmployedStatus.PENDING_NOT_REGISTERED ||
            courier.selfEmployedStatus == RussianSelfEmployedStatus.PENDING_SEARCH_BY_PASSPORT ||
            courier.selfEmployedStatus == RussianSelfEmployedStatus.PENDING_SEARCH_BY_INN ||
            courier.selfEmployedStatus == RussianSelfEmployedStatus.PENDING_MULTIPLE_INN_FOUND
        ) {
            when {
                courier.inn.isNullOrBlank() -> result.add(MissingDocument.INN)
                courier.getPhotoUrl(Photo.Type.INN).isNullOrBlank() -> result.add(MissingDocument.INN)
            }
        }

        when {
            courier.accountNumber.isNullOrBlank() -> result.add(MissingDocument.BANK_REQUISITES)
            courier.bankBik.isNullOrBlank() -> result.add(MissingDocument.BANK_REQUISITES)
        }

        return result
    }

    override fun isAgreedToTerms(): Boolean {
        // These statuses count as agreed whatever the stored flag says. Any other status, or no
        // courier, falls back to the local flag.
        return when (courierProvider.getCourier3()?.selfEmployedStatus) {
            RussianSelfEmployedStatus.PENDING,
            RussianSelfEmployedStatus.PENDING_PERMISSIONS_APPROVEMENT,
            RussianSelfEmployedStatus.COMPLETED,
            RussianSelfEmployedStatus.ACTIVE -> true
            else -> return preferences.getBoolean(AGREED_TO_SELF_EMPLOYMENT, false)
        }
    }

    /**
     * Returns null when there is no courier. The when is used as an expression without else, so
     * every new status value needs a branch here.
     */
    override fun getRegistrationStep(): SelfEmployedRegistrationStep? {
        val courier = courierProvider.getCourier3() ?: return null
        return when (courier.selfEmployedStatus) {
            RussianSelfEmployedStatus.UNAVAILABLE,
            RussianSelfEmployedStatus.COMPLETED -> null
            RussianSelfEmployedStatus.PENDING_SEARCH_BY_PASSPORT,
            RussianSelfEmployedStatus.PENDING_SEARCH_BY_INN -> {
                // During these searches, a clarified INN moves the user on to the document check.
                if (isInnClarified()) {
                    SelfEmployedRegistrationStep.DOCUMENTS_CHECK
                } else {
                    SelfEmployedRegistrationStep.TAX_APP_REGISTRATION
                }
            }
            RussianSelfEmployedStatus.PENDING_NOT_REGISTERED -> SelfEmployedRegistrationStep.TAX_APP_REGISTRATION
            RussianSelfEmployedStatus.PENDING -> {
                if (isDocumentsClarificationRequested()) {
                    SelfEmployedRegistrationStep.DOCUMENTS_CHECK
                } else {
                    SelfEmployedRegistrationStep.TAX_APP_REGISTRATION
                }
            }
            RussianSelfEmployedStatus.PENDING_MULTIPLE_INN_FOUND -> SelfEmployedRegistrationStep.DOCUMENTS_CHECK
            RussianSelfEmployedStatus.PENDING_PERMISSIONS_APPROVEMENT,
            RussianSelfEmployedStatus.ACTIVE -> {
                // Order matters: missing documents come before subsidies, and subsidies before
                // permissions. For example, ACTIVE with a blank account number gives
                // DOCUMENTS_CHECK even if subsidies were never chosen.
                when {
                    getMissingDocuments().isNotEmpty() -> SelfEmployedRegistrationStep.DOCUMENTS_CHECK
                    !governmentSubsidyProvider.isSubsidiesSelected -> SelfEmployedRegistrationStep.GOVERNMENT_SUBSIDIES
                    else -> SelfEmployedRegistrationStep.TAX_APP_PERMISSIONS
                }
            }
            RussianSelfEmployedStatus.CANCELED -> SelfEmployedRegistrationStep.TAX_APP_REGISTRATION
        }
    }

    override fun confirmRegistration(): Completable {
        return api.confirmRegistration()
            .ignoreElement()
            .observeOnUi()
            .andThen(Completable.defer { courierProvider.update() })
    }

    override fun setInnClarified(value: Boolean) {
        preferences.edit().putBoolean(INN_CLARIFIED, value).apply()
    }

    fun isInnClarified(): Boolean {
        return preferences.getBoolean(INN_CLARIFIED, false)
    }

    override fun setRegistrationOpened(value: Boolean) {
        preferences.edit().putBoolean(USER_OPENED_SELF_EMPLOYED_REGISTRATION, value).apply()
    }

    /**
     * Only a COMPLETED courier can give true. The first call stores the current count as the
     * baseline and returns true. With a baseline of 5, a current count of 5 gives true and 6 gives
     * false. The baseline is never updated on a mismatch, so the result stays false until
     * resetRegistration removes it.
     */
    override fun isCashlessOrdersUnchanged(): Boolean {
        val courier = courierProvider.getCourier3() ?: return false
        if (courier.selfEmployedStatus != RussianSelfEmployedStatus.COMPLETED) return false
        val lastCount = preferences.getInt(CASHLESS_ORDERS_COUNT, -1)
        val currentCount = courier.statistics.ordersCashlessCount
        if (lastCount == -1) {
            preferences.edit {
                putInt(CASHLESS_ORDERS_COUNT, currentCount)
            }
        } else if (currentCount != lastCount) {
            return false
        }
        return true
    }

    /**
     * The reset runs in doOnComplete, so it happens only when the cancel request succeeds and
     * before the courier refresh. A failed request leaves the local state untouched.
     */
    override fun cancelRegistration(): Completable {
        return api.cancelSelfEmploymentRequest()
            .ignoreElement()
            .doOnComplete { resetRegistration() }
            .observeOnUi()
            .andThen(Completable.defer { courierProvider.update() })
    }

    /**
     * Clears the agreement, documents and INN flags, drops the cashless baseline, and unselects
     * subsidies. The registration-opened flag is kept.
     */
    private fun resetRegistration() {
        setAgreedToSelfEmployment(false)
        setDocumentsClarificationRequested(false)
        setInnClarified(false)
        preferences.edit().remove(CASHLESS_ORDERS_COUNT).apply()
        governmentSubsidyProvider.isSubsidiesSelected = false
    }
}
