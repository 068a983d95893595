package com.zenberel.delivery.di

import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.quarantine.data.QuarantineDocumentsSource
import dagger.android.AndroidInjector
import logout.LogoutCallback
import resources.ResourceHandler
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchProvider2
import ru.mibetec.model.order_list.OrderListProvider

/**
 * Injects DApplication. The getters expose these app-wide objects to code that cannot receive them
 * by injection.
 */
interface AppComponent : AndroidInjector<DApplication> {

  /**
   * build() yields a component from the application, logout callback and resource handler passed
   * to the setters.
   */
  interface Builder {
    fun setApplication(application: DApplication): Builder

    fun setOnLogoutCallback(onLogoutCallback: LogoutCallback): Builder

    fun setHandler(handler: ResourceHandler): Builder

    fun build(): AppComponent
  }

  fun getOrderListProvider(): OrderListProvider
  fun getOrderBatchProvider(): OrderBatchProvider2
  fun getOrderProvider(): OrderRepository
  fun getCourierProvider(): CourierProvider
  fun getSessionProvider(): SessionProvider
  fun getQuarantineDataSource(): QuarantineDocumentsSource
  fun getWaitingPageProvider(): WaitingPageProviderContract
}
