package com.zenberel.delivery.di

import app.di.ApiClient
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.location.geofence.GeofenceBroadcastReceiver
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.quarantine.data.QuarantineDocumentsSource
import dagger.android.AndroidInjector
import application.ResetCallback
import resources.AppLifecycleListener
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchProviderContract
import ru.mibetec.model.order_list.OrderListProvider

/**
 * Injects DApplication. The getters expose these app-wide objects to code that cannot receive them
 * by injection.
 */
interface AppComponent : AndroidInjector<DApplication> {

  /**
   * build() yields a component from the application, lifecycle listener and reset callback passed
   * to the setters.
   */
  interface Builder {
    fun application(application: DApplication): Builder

    fun lifecycleListener(lifecycleListener: AppLifecycleListener): Builder

    fun resetCallback(resetCallback: ResetCallback): Builder

    fun build(): AppComponent
  }

  fun getOrderListProvider(): OrderListProvider
  fun getOrderBatchProvider(): OrderBatchProviderContract
  fun getOrderProvider(): OrderRepository
  fun getCourierProvider(): CourierProvider
  fun getSessionProvider(): SessionProvider
  fun getQuarantineDataSource(): QuarantineDocumentsSource
  fun getWaitingPageProvider(): WaitingPageProviderContract
  fun apiClient(): ApiClient

  /** The system creates a receiver for every broadcast, so it injects itself through the application's component. */
  fun inject(receiver: GeofenceBroadcastReceiver)
}
