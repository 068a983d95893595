/*
 * Dagger module wiring application-wide objects: it exposes the DApplication instance as
 * Application, Context and Checkable, builds services backed by SharedPreferences, Android system
 * services and API-backed providers, and supplies the Gson setup that turns server JSON into
 * CourierEntity and Courier. Most providers are @Singleton, so one instance is shared per
 * component, and Context always resolves to the application itself. The two courier adapters read
 * the current requisites keys on every parse, and the Gson configurator only takes effect once
 * configure runs on a builder.
 */
package com.zenberel.delivery.di

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import api.ApiBuilder
import api.GsonConfigurator
import app.chat.ChatClient
import time.Clock
import com.google.gson.GsonBuilder
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.location.LocationTrackingManager
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.CompetitorsProvider
import com.zenberel.delivery.model.InstalledAppsApi
import com.zenberel.delivery.model.messages.notifications.NotificationsApi
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.orders.OrderActionsPresenter
import dagger.Module
import dagger.Provides
import templates.ApiTemplateFormatter
import javax.inject.Singleton
import order.api.OrderAbandonApi
import order.api.OrderApi
import org.json.JSONObject
import requisites.CourierEntityDependency
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.AuthorizationStateProvider
import ru.mibetec.base.utils.AutoclickerDetector
import ru.mibetec.base.utils.Checkable
import ru.mibetec.base.utils.ReadyState
import ru.mibetec.base.utils.getJSONObjectOrNull
import ru.mibetec.base.utils.getStringOrNull
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.ContractsStatistics
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.model.courier.local.models.DeviceStatus
import ru.mibetec.model.courier.remote.CourierAdapters
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.vehicle.VehicleRepository
import application.ApplicationService

@Module
@Suppress("TooManyFunctions")
object ApplicationModule {
    /**
     * Unscoped, but it returns the same injected DApplication each time, so Application and the
     * Context below resolve to that one object.
     */
    @Provides
    fun provideApplication(application: DApplication): Application {
        return application
    }

    @Provides
    fun provideContext(application: Application): Context {
        return application
    }

    /**
     * Authorization state lives in the private preferences file named authorization; changing that
     * name would start from an empty file on existing installs.
     */
    @Singleton
    @Provides
    fun provideAuthorizationProvider(context: Context): AuthorizationProvider {
        val preferences = context.getSharedPreferences(
            "authorization",
            Context.MODE_PRIVATE,
        )

        return AuthorizationProvider(preferences)
    }

    /**
     * The application object itself also serves as the Checkable binding.
     */
    @Singleton
    @Provides
    fun provideAppLifecycle(application: DApplication): Checkable {
        return application
    }

    /**
     * Pairs the two courier adapters so one configurator registers both on whatever GsonBuilder it
     * is given.
     */
    @Singleton
    @Provides
    fun provideGsonConfigurator(
        courierEntityAdapter: CourierAdapters.Entity,
        courierFullModelAdapter: CourierAdapters.FullModel,
    ): GsonConfigurator {
        return CourierGsonConfigurator(
            courierEntityAdapter,
            courierFullModelAdapter,
        )
    }

    /**
     * The Gson JsonElement is turned into text with toString and reparsed as an org.json
     * JSONObject for fromServerJson. The requisites keys are fetched inside the lambda, so each
     * parse uses the keys current at that moment, not those at injection time.
     */
    @Singleton
    @Provides
    fun provideCourierEntityAdapter(requisitesProviderContract: CourierEntityDependency): CourierAdapters.Entity {
        return CourierAdapters.Entity { jsonElement ->
            CourierEntity.fromServerJson(
                jsonObject = JSONObject(jsonElement.toString()),
                requisitesLabels = requisitesProviderContract.requisites.map { it.key },
            )
        }
    }

    /**
     * Builds a Courier from a wrapper object: the courier key is required and getJSONObject throws
     * JSONException when it is missing, while contracts_statistics falls back to a no-argument
     * ContractsStatistics() and device status falls back to APPROVED.
     */
    @Singleton
    @Provides
    fun provideCourierWithRelationsAdapter(requisitesProviderContract: CourierEntityDependency): CourierAdapters.FullModel {
        return CourierAdapters.FullModel { jsonElement ->
            val requisitesLabels = requisitesProviderContract.requisites.map { it.key }
            val jsonObject = JSONObject(jsonElement.toString())
            Courier(
                courierEntity = CourierEntity.fromServerJson(
                    jsonObject = jsonObject.getJSONObject("courier"),
                    requisitesLabels = requisitesLabels,
                ),
                contractsStatistics = jsonObject.getJSONObjectOrNull("contracts_statistics")?.let {
                    ContractsStatistics(it)
                } ?: ContractsStatistics(),
                deviceStatus = jsonObject.getJSONObjectOrNull("courier_device")?.let {
                    // A null from getJSONObjectOrNull for courier_device or from getStringOrNull
                    // for status reaches the elvis below, so either case yields APPROVED.
                    it.getStringOrNull("status")?.let(DeviceStatus.Companion::fromString)
                } ?: DeviceStatus.APPROVED,
            )
        }
    }

    /**
     * Handler on the main looper; anything posted through it runs on the UI thread.
     */
    @Singleton
    @Provides
    fun provideMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /**
     * AutoclickerDetector is an object, so this just exposes that single instance.
     */
    @Singleton
    @Provides
    fun provideAutoClickerDetector(): AutoclickerDetector {
        return AutoclickerDetector
    }

    /**
     * The preferences file is named after ApplicationService's fully qualified class name, so
     * moving or renaming the class switches to a new, empty file.
     */
    @Singleton
    @Provides
    fun provideAppPreferences(context: Context): ApplicationService {
        return ApplicationService(
            context.getSharedPreferences(
                ApplicationService::class.java.name,
                Context.MODE_PRIVATE,
            ),
        )
    }

    /**
     * Any dependency of type ReadyState, including the location manager below, receives the
     * LocationPermissions object.
     */
    @Singleton
    @Provides
    fun provideLocationPermissionProvider(): ReadyState {
        return LocationPermissions
    }

    @Singleton
    @Provides
    fun provideLocationManager(
        authorizationStateProvider: AuthorizationStateProvider,
        clock: Clock,
        context: Context,
        courierActivityProvider: CourierActivityProvider,
        locationPermissionProvider: ReadyState,
    ): LocationTrackingManager {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return LocationTrackingManager(
            authorizationStateProvider,
            clock,
            context,
            courierActivityProvider,
            locationPermissionProvider,
            manager,
        )
    }

    @Singleton
    @Provides
    fun provideNotificationsList(
        builder: ApiBuilder,
    ): NotificationsList {
        // ApiBuilder creates the API from the interface class plus the name string
        // NotificationsApi.
        return NotificationsList(
            builder.getApi(NotificationsApi::class, "NotificationsApi"),
        )
    }

    /**
     * Singleton, so one presenter instance is shared by every injection site.
     */
    @Singleton
    @Provides
    fun provideOrdersPresenter(
        apiBuilderContract: ApiBuilder,
        appConfigProvider: AppConfigSource,
        orderProviderContract: OrderRepository,
        orderListItemsProvider: OrderListProvider,
        checkInProvider: CheckInProvider,
        courierProvider: CourierProvider,
        country: Country,
        chat: ChatClient,
        autoClickerDetector: AutoclickerDetector,
        locationTrackingProvider: LocationTrackingProvider,
        clock: Clock,
        strings: Strings,
        orderAbandonApi: OrderAbandonApi,
        apiTemplateFormatterContract: ApiTemplateFormatter,
        vehicleProviderContract: VehicleRepository,
    ): OrderActionsPresenter {
        // Arguments are positional and their order differs from the parameter list:
        // orderAbandonApi comes first and the OrderApi built here goes tenth, so any change to the
        // constructor's order must be mirrored here.
        return OrderActionsPresenter(
            orderAbandonApi,
            appConfigProvider,
            orderProviderContract,
            orderListItemsProvider,
            checkInProvider,
            courierProvider,
            country,
            chat,
            autoClickerDetector,
            apiBuilderContract.getApi(OrderApi::class, "OrderApi"),
            locationTrackingProvider,
            clock,
            strings,
            apiTemplateFormatterContract,
            vehicleProviderContract,
        )
    }

    @Singleton
    @Provides
    fun provideCompetitorsProvider(
        builder: ApiBuilder,
        country: Country,
        provider: CourierProvider,
    ): CompetitorsProvider {
        return CompetitorsProvider(
            builder.getApi(InstalledAppsApi::class, "SetInstalledAppsApi"),
            country,
            provider,
        )
    }

    @Singleton
    @Provides
    fun provideTelephonyManager(context: Context): TelephonyManager {
        // Looked up from the application context; the !! turns a null service into a
        // NullPointerException when this binding is first created.
        return ContextCompat.getSystemService(
            context.applicationContext,
            TelephonyManager::class.java,
        )!!
    }

    @Singleton
    @Provides
    fun provideWifiManager(context: Context): WifiManager {
        // Same lookup as the TelephonyManager binding, with the same NullPointerException when the
        // service is null.
        return ContextCompat.getSystemService(
            context.applicationContext,
            WifiManager::class.java,
        )!!
    }

    /**
     * Registers both adapters on a GsonBuilder; registerTypeAdapter matches exact types, so
     * subclasses of CourierEntity or Courier are not covered.
     */
    private class CourierGsonConfigurator(
        private val entityAdapter: CourierAdapters.Entity,
        private val fullModelAdapter: CourierAdapters.FullModel,
    ) : GsonConfigurator {
        /**
         * Only Gson instances created from this builder after the call use these adapters.
         */
        override fun configure(builder: GsonBuilder) {
            builder.registerTypeAdapter(CourierEntity::class.java, entityAdapter)
            builder.registerTypeAdapter(Courier::class.java, fullModelAdapter)
        }
    }
}
