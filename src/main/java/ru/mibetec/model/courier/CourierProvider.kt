/*
 * Keeps the logged-in courier in memory and mirrors every change into the local database,
 * analytics, Crashlytics and a stream of updates. It also answers whether anyone is logged in. All
 * writes to courier go through CourierChangeObserver, which publishes the new value on
 * courierSubject and then stores it, or deletes the old row and fires the logout callback when the
 * courier becomes null. login, register, update and the two state changes all end in
 * onUserUpdated, so their server results take that same path. A global error callback registered
 * in init logs out on dropped or missing sessions until release removes it.
 */
package ru.mibetec.model.courier

import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import courierapi.ChangeAutoAssignInTaxiModeStateRequest
import courierapi.ChangeWorkingStateRequest
import courierapi.CourierApi
import courierapi.DeleteCourierAccountRequest
import courierapi.LoginRequest
import courier.CourierDao
import okhttp3.Request
import contract.ContractRepository
import logout.LogoutCallback as OnLogoutCallback
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.utils.AuthorizationStateProvider
import ru.mibetec.base.utils.Optional
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.ProfileEvents
import ru.mibetec.model.analytics.events.WorkingStatusChanged
import ru.mibetec.model.analytics.properties.UserProperties
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.model.courier.local.models.LogoutReason

class CourierProvider(
    private val api: CourierApi,
    private val dao: CourierDao,
    private val deviceIdProvider: DeviceIdProviderContract,
    private val globalErrorHandler: GlobalErrorHandlerContract,
    private val onLogoutCallback: OnLogoutCallback,
    private val preferences: SharedPreferences
) : ContractRepository, AuthorizationStateProvider {

    private val disposables = CompositeDisposable()

    /**
     * Acts only while a courier is present, so errors that arrive after a logout do not log out
     * again. It returns NO_ACTION for every error, including the two that cause a logout.
     */
    private val globalErrorListener = object : GlobalErrorHandlerContract.ErrorCallback {
        override fun handle(request: Request, error: ApiErrorCode): GlobalErrorHandlerContract.Action {
            if (isLoggedIn()) {
                if(error == ApiErrorCode.SESSION_WAS_DROPPED) {
                    logout(LogoutReason.ERROR_ANOTHER_DEVICE)
                } else if (error == ApiErrorCode.NOT_LOGGED_IN) {
                    logout(LogoutReason.ERROR_NOT_LOGGED_IN)
                }
            }
            return GlobalErrorHandlerContract.Action.NO_ACTION
        }
    }

    /**
     * The getter is renamed for the JVM because the explicit getCourier() below would otherwise
     * have the same signature. The initial value is the DAO's first row, or null on an empty
     * table, and afterChange is not called for it, so nothing is published or stored at
     * construction.
     */
    @get:JvmName("currentCourier")
    var courier by CourierChangeObserver(dao.getCourier().firstOrNull())
        /**
         * Only this class can assign the courier, so every change passes through the delegate.
         */
        private set

    /** The current courier, as the profile blocks read it. */
    val value: CourierWithRelations? get() = courier

    /** The current courier, for the callers that ask for it as getCourier(). */
    fun getCourier(): CourierWithRelations? = courier
    /**
     * A PublishSubject has no replay, so observeCourier prepends the current value for new
     * subscribers.
     */
    private val courierSubject = PublishSubject.create<Optional<CourierWithRelations?>>()

    /**
     * Only logout assigns this, so it keeps the last reason even after a later login.
     */
    private var logoutReason: LogoutReason? = null

    companion object {}

    init {
        // The handler holds this listener until release runs, so release is needed to detach a
        // discarded provider.
        globalErrorHandler.addCallback(globalErrorListener)
    }

    override fun isLoggedIn(): Boolean =
        courier != null

    override fun isLoggedOut(): Boolean = courier == null

    override fun release() {
        disposables.dispose()
        globalErrorHandler.removeCallback(globalErrorListener)
    }

    /**
     * The start value is read when this method is called, not on subscription, so a change in
     * between is missed by that subscriber.
     */
    fun observeCourier(): Observable<Optional<CourierWithRelations?>> =
        courierSubject.hide().startWith(Optional(courier))

    fun getLogoutReason(): LogoutReason? = logoutReason

    /**
     * Returns the server's courier without storing it; update is the call that stores the result.
     */
    fun loadCourier(): Single<CourierWithRelations> =
        api.load(deviceIdProvider.deviceId)

    fun login(
        phone: String,
        code: String,
        rawPushToken: String?,
        rawPushType: String?,
        isAgreedToReceiveMarketingNotifications: Boolean
    ): Completable =
        api.login(
            LoginRequest(
                phone = phone,
                confirmationCode = code,
                deviceId = deviceIdProvider.deviceId,
                pushToken = rawPushToken,
                pushType = rawPushType,
                isAgreedToReceiveMarketingNotifications = isAgreedToReceiveMarketingNotifications
            )
        ).flatMapCompletable { onUserUpdatedCompletable(it) }

    fun register(params: Map<String, String>): Completable =
        api.register(params).flatMapCompletable { onUserUpdatedCompletable(it) }

    /**
     * The reason and the preferences are written before courier becomes null, so the logout
     * callback fired from the delegate can already read getLogoutReason(). With no courier
     * present, the reason and key are still written, but the delegate skips the row delete and the
     * callback.
     */
    fun logout(reason: LogoutReason) {
        logoutReason = reason
        preferences.edit()
            .remove("authorization_id")
            .apply()
        courier = null
    }

    fun getCourier3(): CourierWithRelations? = courier

    /** The names under which screens read the current courier. */
    @get:JvmName("courier3Value")
    val courier3: CourierWithRelations? get() = courier

    fun getCurrentCourier(): CourierWithRelations? = courier

    /** Reloads the courier from the server: the load starts at call time, see [update]. */
    fun refreshCourier(): Completable = update()

    /**
     * The request is subscribed at once, so the load runs even if nobody subscribes to the result.
     * The CompletableSubject keeps the terminal event for late subscribers. Disposing the returned
     * Completable does not cancel the load; only release does, and two calls start two loads.
     */
    fun update(): Completable {
        synchronized(this) {
            val completableSubject = CompletableSubject.create()
            val disposable = api.load(
                deviceId = deviceIdProvider.deviceId
            )
                .flatMapCompletable { onUserUpdatedCompletable(it) }
                .subscribe(
                    { completableSubject.onComplete() },
                    { completableSubject.onError(it) }
                )
            disposables.add(disposable)
            return completableSubject.hide()
        }
    }

    // Keeps the stored relations when a courier is already present
    fun updateCourier(courier: CourierEntity) {
        this.courier = this.courier?.copy(courier) ?: CourierWithRelations(courier)
    }

    fun changeWorkingState(working: Boolean, latitude: Double?, longitude: Double?): Single<CourierWithRelations> =
        api.changeWorkingState(ChangeWorkingStateRequest(working, latitude, longitude))
            .doOnSuccess {
                // The analytics event is sent only on success, after the courier is stored, and
                // its status comes from the requested flag rather than the response.
                onUserUpdated(it)
                Analytics.logEvent(
                    WorkingStatusChanged(
                        status = if (working) ProfileEvents.WorkingStatus.WORKING else ProfileEvents.WorkingStatus.OFFLINE,
                    )
                )
            }

    fun changeWorkingStateRequest(switchedToInService: Boolean, lat: Double?, lon: Double?): Single<CourierWithRelations> =
        changeWorkingState(switchedToInService, lat, lon)

    fun changeAutoAssignInTaxiModeStateRequest(enabled: Boolean): Single<CourierWithRelations> =
        changeAutoAssignInTaxiModeState(enabled)

    fun changeAutoAssignInTaxiModeState(enabled: Boolean): Single<CourierWithRelations> =
        api.changeAutoAssignInTaxiModeState(
            ChangeAutoAssignInTaxiModeStateRequest(
                isAutoAssignInTaxiModeEnabled = enabled
            )
        ).doOnSuccess { onUserUpdated(it) }

    /**
     * Removes courier account.
     */
    fun deleteCourierAccount(code: String): Completable =
        api.deleteCourierAccount(DeleteCourierAccountRequest(code))

    /**
     * ObservableProperty calls afterChange on every assignment, so passing an equal courier still
     * republishes it, stores it and resends the user properties.
     */
    fun onUserUpdated(courier: CourierWithRelations) {
        this.courier = courier
    }

    private fun trackAnalytics(courier: CourierWithRelations) {
        Analytics.setUserProperty(UserProperties.IsOnline(courier.working))
        Analytics.setUserProperty(UserProperties.CompletedOrdersNumber(courier.statistics.totalOrdersCount))
        Analytics.setUserProperty(UserProperties.CompletedShiftsNumber(courier.completedContractsCount))
        Analytics.setUserProperty(UserProperties.RegisteredDate(courier.registeredDate))
        Analytics.setUserProperty(UserProperties.VehicleTypeId(courier.vehicleTypeId))
    }

    /**
     * fromAction defers the assignment until subscription, so it runs inside the chain on whatever
     * thread the Single emits.
     */
    private fun onUserUpdatedCompletable(courier: CourierWithRelations): Completable =
        Completable.fromAction { onUserUpdated(courier) }

    // Publishes, stores and reports every change of the current courier
    private inner class CourierChangeObserver(value: CourierWithRelations?) :
        ObservableProperty<CourierWithRelations?>(value) {

        /**
         * Subscribers get the new value before the database write. A null-to-null change, such as
         * logout while logged out, still emits an empty Optional and blanks the Crashlytics and
         * analytics user IDs, but deletes nothing and skips the callback.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: CourierWithRelations?,
            newValue: CourierWithRelations?
        ) {
            courierSubject.onNext(Optional(newValue))
            if (newValue != null) {
                dao.insert(newValue)
                trackAnalytics(newValue)
                FirebaseCrashlytics.getInstance().setUserId(newValue.id.toString())
                Analytics.setUserProperty(UserProperties.UserId(newValue.id))
            } else {
                if (oldValue != null) {
                    dao.deleteById(oldValue.id)
                    onLogoutCallback.onLogout()
                }
                FirebaseCrashlytics.getInstance().setUserId("")
                Analytics.setUserProperty(UserProperties.UserId(null))
            }
        }
    }
}
