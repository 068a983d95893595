/*
 * Tracks a courier's review state and drives the waiting page shown while the courier's account or
 * requisites are not yet approved. A subscription to the courier provider keeps a cached courier
 * up to date, while the state streams read the provider's courier stream directly and map each
 * courier to a page state. Requisite values the courier enters are held in a key-value store until
 * uploadRequisites sends them, clears the store and asks for a fresh courier. Two flags kept in
 * SharedPreferences and one in-memory pending flag feed isAvailable and isRequisitesComplete. Page
 * content comes from one loader per page type, cached for the provider's lifetime.
 */
package com.zenberel.delivery.model.waiting_page

import android.content.SharedPreferences
import app.di.UploadRequisiteFileApi
import app.di.UploadRequisiteFileRequest
import com.zenberel.delivery.model.key_value.KeyValueStorageContract
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import requisites.CourierEntityDependency
import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import keyvalue.BitmapValue
import keyvalue.BooleanValue
import keyvalue.FileValue
import keyvalue.StringValue
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates
import contract.ContractRepository
import schedulers.Schedulers
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.BitmapCodec
import ru.mibetec.base.utils.ValueBox
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.model.courier.local.models.DeviceStatus
import requisites.BirthDateRequisites
import requisites.BrazilRequisites
import requisites.GstRequisites
import requisites.IndonesiaRequisites
import requisites.KoreaRequisites
import requisites.MalaysiaRequisites
import requisites.MexicoRequisites
import requisites.PassportRequisites
import requisites.PhilippinesRequisites
import requisites.RequisiteTypes
import requisites.VietnamRequisites
import requisites.BooleanRequisiteValue
import requisites.FileRequisiteValue
import waitingpage.PageStateResponse
import requisites.PhotoRequisiteValue
import requisites.RejectedRequisite
import requisites.TextRequisiteValue
import waitingpage.WaitingPageContentLoader
import waitingpage.WaitingPageApi
import time.Clock
import api.error.ApiError

class WaitingPageProvider(
    private val keyValueStorage: KeyValueStorageContract,
    private val preferences: SharedPreferences,
    private val appConfigProviderContract: AppConfigSource,
    private val uploadRequisiteFileApi: UploadRequisiteFileApi,
    private val waitingPageApi: WaitingPageApi,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val database: DaoProvider,
    private val clock: Clock,
    private val courierProvider: CourierProvider,
    country: Country
) : WaitingPageProviderContract, ContractRepository, CourierEntityDependency {

    // Текущий курьер; при его изменении пересчитываем флаг ожидания
    private var courier: Courier? by Delegates.observable(courierProvider.courier) { _, _, newValue ->
        if (newValue != null) {
            // Delegates.observable does not fire for the initial value taken from
            // courierProvider.courier, so only later assignments from the subscription in init
            // reach onCourierUpdated, and only non-null ones.
            onCourierUpdated(newValue)
        }
    }

    // Показывается ли клиенту страница Waiting Page
    private var displayed: Boolean
        get() = preferences.getBoolean(KEY_WAITING_PAGE_DISPLAYED, false)
        set(value) = preferences.edit().putBoolean(KEY_WAITING_PAGE_DISPLAYED, value).apply()

    // Завершил ли клиент всё, что от него хотели на Waiting Page
    private var completed: Boolean
        get() = preferences.getBoolean(KEY_WAITING_PAGE_COMPLETED, false)
        set(value) = preferences.edit().putBoolean(KEY_WAITING_PAGE_COMPLETED, value).apply()

    // Ждём ли мы обновления данных курьера
    private var submitPending = false

    // Реквизиты, проверяемые для страны
    private val requisites: List<Requisite> = when (country) {
        // The order of each list sets the order of rejected requisites in observeRequisites,
        // because getRejectedRequisites filters this list in place. Every country's list starts
        // with the courier photo.
        Country.RU -> listOf(
            BirthDateRequisites.courierPhoto(), PassportRequisites.passportNumber(), PassportRequisites.passportIssueDate(),
            PassportRequisites.passportIssuer(), PassportRequisites.passportMainPagePhoto(), PassportRequisites.passportRegistrationPagePhoto(),
            PassportRequisites.selfieWithPassport()
        )
        Country.IN -> listOf(
            BirthDateRequisites.courierPhoto(), GstRequisites.gstNumber(), GstRequisites.panNumber(),
            GstRequisites.panCardPhoto(), GstRequisites.aadhaarNumber(), GstRequisites.aadhaarPhoto()
        )
        Country.KR -> listOf(
            BirthDateRequisites.courierPhoto(), KoreaRequisites.idCardPhoto(), KoreaRequisites.driverLicensePhoto()
        )
        Country.TR -> listOf(
            BirthDateRequisites.courierPhoto(), RequisiteTypes.identityNumber(), RequisiteTypes.identityCardPhoto(),
            RequisiteTypes.addressDocumentPhoto(), RequisiteTypes.criminalRecordPhoto(), RequisiteTypes.taxNumber(),
            RequisiteTypes.bankAccountNumber()
        )
        Country.BR -> listOf(
            BirthDateRequisites.courierPhoto(), BrazilRequisites.cpfNumber(), BrazilRequisites.cnhNumber(),
            BrazilRequisites.rgNumber(), BrazilRequisites.rgPhoto(), BrazilRequisites.cnhPhoto(),
            BrazilRequisites.pisNumber(), BrazilRequisites.addressProofPhoto(), BrazilRequisites.bankAccountNumber(),
            BrazilRequisites.bankBranchNumber(), BrazilRequisites.bankName()
        )
        Country.MX -> listOf(
            BirthDateRequisites.courierPhoto(), MexicoRequisites.rfcNumber(), MexicoRequisites.curpNumber(),
            MexicoRequisites.ineFrontPhoto(), MexicoRequisites.ineBackPhoto()
        )
        Country.ID -> listOf(
            BirthDateRequisites.courierPhoto(), IndonesiaRequisites.ktpPhoto(), IndonesiaRequisites.simPhoto()
        )
        Country.VN -> listOf(
            BirthDateRequisites.courierPhoto(), VietnamRequisites.idNumber(), VietnamRequisites.idFrontPhoto(),
            VietnamRequisites.idBackPhoto(), VietnamRequisites.driverLicensePhoto()
        )
        Country.PH -> listOf(
            BirthDateRequisites.courierPhoto(), PhilippinesRequisites.governmentIdPhoto(), PhilippinesRequisites.driverLicensePhoto()
        )
        Country.MY -> listOf(
            BirthDateRequisites.courierPhoto(), MalaysiaRequisites.myKadPhoto(), MalaysiaRequisites.driverLicensePhoto()
        )
    }

    /** The requisites checked for the country, which the courier adapters read on each parse. */
    override fun getRequisites(): List<Requisite> = requisites

    /**
     * Filled lazily by getContentPage, so repeated calls for the same page type share one loader
     * and its snapshot stream.
     */
    private val contentCache = mutableMapOf<WaitingPageContentPageType, WaitingPageContentLoader>()
    /**
     * Assigned in init, which runs after the property initializers above, so the requisites list
     * and flags already exist when the first courier arrives.
     */
    private val courierSubscription: Disposable

    /**
     * Returns false when no courier is cached. Because && binds tighter than ||, the last term is
     * displayed && !completed. For example, an approved device with status APPROVED, displayed
     * true and completed false gives true.
     */
    override fun isAvailable(): Boolean {
            val courier = this.courier ?: return false
            return (courier.deviceStatus != DeviceStatus.APPROVED) ||
                (courier.status == CourierEntity.Status.PENDING) ||
                (courier.status != CourierEntity.Status.APPROVED) ||
                (displayed) && (!completed)
        }

    companion object {
        private const val KEY_WAITING_PAGE_DISPLAYED = "WAITING_PAGE_DISPLAYED"
        private const val KEY_WAITING_PAGE_COMPLETED = "WAITING_PAGE_COMPLETED"
    }

    init {
        // Watch for Courier data to calculate necessary Page State
        courierSubscription = courierProvider
            .observeCourier()
            // Update current Courier record
            .observeOnUi()
            .subscribe {
                // Runs on the UI thread via observeOnUi, so the cached courier and the
                // onCourierUpdated side effect change there.
                courier = it.value
            }
    }

    override fun release() {
        courierSubscription.dispose()
    }

    /**
     * Marks a submission as pending until onCourierUpdated sees a courier that is not banned or
     * whose ban is confirmed. It also sets the persisted completed flag, which turns off the
     * displayed && !completed term of isAvailable.
     */
    override fun refresh() {
        submitPending = true
        completed = true
    }

    override fun observeState(): Observable<WaitingPageState> {
        return currentCourierObservable()
            .map {
                // Each non-null courier from the provider is mapped independently, so the stream
                // emits again on every courier update, even if the state is unchanged.
                computeState(it)
            }
    }

    override fun observeActions(state: WaitingPageState): Single<PageStateResponse> {
        // Looks up the state's page type before loading, so BANNED, FAILED or any other unmapped
        // state throws IllegalStateException here instead of emitting an error.
        return getContentPage(state.toContentPageType())
            .updateIfNeeded()
            .map {
                // The loader's payload is unwrapped with !!, so a loader result without a payload
                // fails the Single with a NullPointerException.
                it.payload!!
            }
    }

    override fun observeContent(state: WaitingPageState): Observable<ValueBox<PageStateResponse>> {
        // Only a changed payload is emitted.
        return getContentPage(state.toContentPageType())
            .snapshotObservable
            // Пропускаем подряд идущие снимки с тем же содержимым
            .distinctUntilChanged { it.payload }
            .map { ValueBox(it.payload) }
    }

    /**
     * Emits the rejected requisites with their locally stored values. It emits once for each
     * courier update and again each time the key-value store reports a change.
     */
    override fun observeRequisites(): Observable<List<RejectedRequisite<out Any>>> {
        val courierSubject = currentCourierObservable()
            .map { buildRequisiteValues(it) }

        // The listener reads the cached courier field rather than the stream, so no list is
        // emitted for store changes made before the first courier is cached.
        val keyValueSubject = PublishSubject.create<List<RejectedRequisite<out Any>>>()
        val listener = object : KeyValueStorageContract.KeyValueListener {
            override fun onChanged() {
                courier?.let { keyValueSubject.onNext(buildRequisiteValues(it)) }
            }
        }

        // The listener is registered per subscriber and removed on dispose, so each subscription
        // adds and later drops its own listener.
        return Observable.merge(courierSubject, keyValueSubject)
            .doOnSubscribe { keyValueStorage.addListener(listener) }
            .doOnDispose { keyValueStorage.removeListener(listener) }
    }

    /**
     * Returns false with no courier and true while the device is not approved. For a courier that
     * is not banned, this requires both isAvailable and the remote waiting-page switch. For a
     * banned courier, it is true once the ban is confirmed or no submission is pending.
     */
    override fun isRequisitesComplete(): Boolean {
        val courier = this.courier ?: return false
        if (courier.deviceStatus != DeviceStatus.APPROVED) return true
        return if (!courier.isBanned) {
            return (isAvailable()) && (appConfigProviderContract.clientConfig.isWaitingPageEnabled)
        } else {
            return courier.isBanConfirmed || !submitPending
        }
    }

    override fun reset() {
        displayed = false
        completed = false
        // The clear runs on a background scheduler and is subscribed fire-and-forget, so reset
        // returns before the stored values are gone.
        clearStorage().subscribe()
    }

    override fun dismiss() {
        displayed = true
    }

    /**
     * Uploads run one after another in this order: text, photos, files, booleans. All text values
     * go in one profile update, and all boolean values go in another.
     */
    override fun uploadRequisites(requisites: List<RejectedRequisite<*>>): Completable {
        val requests = mutableListOf<Completable>()

        val textValues = requisites.filterIsInstance<TextRequisiteValue>()
        if (textValues.isNotEmpty()) {
            requests.add(submitTextRequisites(textValues))
        }

        val photoValues = requisites.filterIsInstance<PhotoRequisiteValue>()
        requests.addAll(photoValues.map { submitPhotoRequisite(it) })

        val fileValues = requisites.filterIsInstance<FileRequisiteValue>()
        requests.addAll(fileValues.map { submitFileRequisite(it) })

        // handle BooleanRequisiteValue requests
        val booleanValues = requisites.filterIsInstance<BooleanRequisiteValue>()
        if (booleanValues.isNotEmpty()) {
            requests.add(submitProfileRequisites(booleanValues))
        }

        // concat stops at the first failing upload, so storage is cleared only after every upload
        // succeeds. A failed courier refresh afterwards is swallowed, so the Completable still
        // completes.
        return Completable.concat(requests)
            .andThen(clearStorage())
            .andThen(Completable.defer { courierProvider.refreshCourier().onErrorComplete() })
    }

    /**
     * Stores a draft value under the requisite's key, or removes the key when the value is null. A
     * value of any type not listed is ignored. The commit triggers the store's listeners, which
     * makes observeRequisites emit again.
     */
    override fun submitRequisite(requisite: RejectedRequisite<*>) {
        val editor = keyValueStorage.edit()
        val key = requisite.requisite.key

        if (requisite.value == null) {
            editor.remove(key)
        } else {
            when (requisite) {
                is FileRequisiteValue -> {
                    editor.putFile(key, requisite.value!!)
                }
                is PhotoRequisiteValue -> {
                    editor.putBitmap(key, requisite.value!!)
                }
                is TextRequisiteValue -> {
                    editor.putString(key, requisite.value!!)
                }
                is BooleanRequisiteValue -> {
                    editor.putBoolean(key, requisite.value!!)
                }
            }
        }

        editor.commit()
    }

    /**
     * The upload response carries an updated courier, which is pushed into the courier provider.
     * That update reaches observeState and the cached courier through observeCourier.
     */
    private fun submitRequisite(requisite: Requisite, bytes: ByteArray?): Completable {
        return Single.fromCallable {
            // Runs on the background scheduler. A null byte array makes buildUploadRequest throw
            // inside fromCallable, so the Completable fails instead of crashing the caller.
            buildUploadRequest(requisite, bytes)
        }.subscribeOn(Schedulers.background())
            .flatMap {
                uploadRequisiteFileApi.upload(it)
            }
            .doOnSuccess {
                courierProvider.updateCourier(it.courier)
            }
            .ignoreElement()
    }

    private fun submitFileRequisite(requisite: FileRequisiteValue): Completable =
        submitRequisite(requisite.requisite, requisite.value?.readBytes())

    /**
     * Photos are encoded to bytes with BitmapCodec first, and buildUploadRequest then turns those
     * bytes into Base64.
     */
    private fun submitPhotoRequisite(requisite: PhotoRequisiteValue): Completable =
        submitRequisite(requisite.requisite, requisite.value?.let { BitmapCodec.toByteArray(it) })

    private fun submitProfileRequisites(requisite: List<BooleanRequisiteValue>): Completable {
        val requisiteFields = requisite.map { ProfileField(it.requisite.key, it.value) }
        return profileSettingsProvider
            .updateSettings(requisiteFields)
            .ignoreElement()
    }

    private fun submitTextRequisites(requisite: List<TextRequisiteValue>): Completable {
        // This is true if at least one entered value equals the courier's current value for that
        // requisite. In that case nothing is sent and the Completable fails with VALUE_UNCHANGED.
        val courierUnchanged = requisite.any { courier?.getRequisiteValue(it.requisite) == it.value }
        return if (!courierUnchanged) {
            val requisiteFields = requisite.map { ProfileField(it.requisite.key, it.value) }

            profileSettingsProvider
                .updateSettings(requisiteFields)
                .ignoreElement()
        } else {
            Completable.error(ApiException(ApiError(codes = setOf(ApiErrorCode.VALUE_UNCHANGED))))
        }
    }

    private fun WaitingPageState.toContentPageType(): WaitingPageContentPageType {
        return when (this) {
            WaitingPageState.WAITING -> WaitingPageContentPageType.WAITING
            WaitingPageState.RESUBMIT -> WaitingPageContentPageType.REJECTED
            WaitingPageState.APPROVED -> WaitingPageContentPageType.APPROVED
            else -> error("Operation not supported for $this")
        }
    }

    /**
     * A requisite counts as rejected only when the courier reports status FAIL for it. Requisites
     * not in this country's list are never returned.
     */
    private fun getRejectedRequisites(courier: Courier): List<Requisite> {
        return requisites.filter {
            courier.getRequisiteStatus(it) == ru.mibetec.model.courier.local.models.Requisite.Status.FAIL
        }
    }

    private fun computeState(courier: Courier): WaitingPageState {
        // Пока устройство не подтверждено, показываем ожидание
        if (courier.deviceStatus != DeviceStatus.APPROVED) {
            return WaitingPageState.WAITING
        }

        // Example: with an approved device, an unbanned courier, status PENDING and one FAIL
        // requisite, the result is RESUBMIT. With no FAIL requisites it is WAITING. Any status
        // other than PENDING or APPROVED gives FAILED.
        return when {
            courier.isBanned -> WaitingPageState.BANNED
            courier.status == CourierEntity.Status.PENDING -> {
                if (getRejectedRequisites(courier).isEmpty()) {
                    WaitingPageState.WAITING
                } else {
                    WaitingPageState.RESUBMIT
                }
            }
            courier.status == CourierEntity.Status.APPROVED -> WaitingPageState.APPROVED
            else -> WaitingPageState.FAILED
        }
    }

    /**
     * Drops empty values from the provider, so subscribers see nothing until a courier exists.
     */
    private fun currentCourierObservable(): Observable<Courier> {
        return courierProvider
            .observeCourier()
            .filter { it.value != null }
            .map { it.value!! }
    }

    /**
     * A stored value that is missing or of another type becomes a null value, so every rejected
     * requisite still appears in the list.
     */
    private fun buildRequisiteValues(courier: Courier): List<RejectedRequisite<out Any>> {
        val rejectedRequisites = getRejectedRequisites(courier)
        return rejectedRequisites.map { requisite ->
            val value = keyValueStorage.get(requisite.key)

            when (requisite) {
                    is PhotoRequisite -> PhotoRequisiteValue(
                        requisite,
                        (value as? BitmapValue)?.bitmap
                    )
                    is FileRequisite -> FileRequisiteValue(
                        requisite,
                        (value as? FileValue)?.value
                    )
                    is TextRequisite -> TextRequisiteValue(
                            requisite,
                            (value as? StringValue)?.value
                    )
                    is BooleanRequisite -> BooleanRequisiteValue(
                        requisite,
                        (value as? BooleanValue)?.value
                    )
                else -> throw IllegalStateException(
                    "Unknown requisite type: ${requisite::class.java.simpleName}"
                )
            }
        }
    }

    private fun buildUploadRequest(
        requisite: Requisite,
        bytes: ByteArray?
    ): UploadRequisiteFileRequest {
        // The key and Base64 payload are all that is sent, so the requisite's type does not change
        // the request shape.
        return UploadRequisiteFileRequest(requisite.key, BitmapCodec.toBase64(bytes!!))
    }

    private fun clearStorage(): Completable {
        return Completable.fromAction { keyValueStorage.edit().clear().commit() }
            .subscribeOn(Schedulers.background())
    }

    /**
     * Clears the pending flag once the courier is not banned or its ban is confirmed. A banned
     * courier whose ban is unconfirmed keeps submitPending as it was.
     */
    private fun onCourierUpdated(c: Courier?) {
        if (c == null) {
            submitPending = false
            return
        }
        if (c.isBanned && c.isBanConfirmed || !c.isBanned) {
            submitPending = false
        }
    }

    private fun getContentPage(
        pageType: WaitingPageContentPageType
    ): WaitingPageContentLoader {
        // Creates the loader with the provider's API, database and clock on first use, and returns
        // the same instance for that page type afterwards.
        return contentCache.getOrPut(pageType) {
            WaitingPageContentLoader(pageType, waitingPageApi, database, clock)
        }
    }
}
