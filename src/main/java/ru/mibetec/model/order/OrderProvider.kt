/*
 * Keeps orders in a database table and in per-order network resources, serves them as RxJava
 * Single and Observable streams, and forwards server actions to the order API. Per-order resources
 * are created on first request and kept in a WeakHashMap keyed by order id, whose entries the
 * garbage collector may drop. Each save writes entities through the DAO, tells any live resource
 * its data changed, and emits a change on one shared subject that observeChanges exposes.
 * Resources report fetched details into the same subject with the DETAILS_UPDATE origin.
 */
package ru.mibetec.model.order

import android.location.Location
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import order.api.ConfirmOrderChangesRequest
import order.api.MarkActiveOrdersViewedRequest
import order.api.OrderApi
import order.api.SetPointArrivalRequest
import order.api.toOrder
import order.OrderDao
import order.OrderEntity
import org.joda.time.Duration
import schedulers.Schedulers
import ru.mibetec.base.logging.Logger2 as Logger
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.local.ArrivalStatus
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrderNetworkResource
import ru.mibetec.model.shared.order_list.OrderListItemChange
import time.Clock
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

internal class OrderProvider(
  private val clock: Clock,
  private val database: DaoProvider,
  private val api: OrderApi
) : OrderRepository {

  private val orderDao = database.getDao(OrderDao::class.java)

  /**
   * key is order id
   */
  private val orderResources = WeakHashMap<String, OrderNetworkResource>()
  /**
   * A PublishSubject replays nothing, so a subscriber receives only changes emitted after it
   * subscribes.
   */
  private val changesSubject = PublishSubject.create<OrderListItemChange>()

  private val cacheDuration = Duration.standardDays(1)

  init {
    // Drops cached orders older than cacheDuration shortly after start
    Schedulers.database().scheduleDirect({
      // Runs once per provider, 15 seconds after construction, on the database scheduler; with a
      // one-day duration and now at noon, rows older than noon of the previous day are deleted.
      val expirationDate = clock.now.minus(cacheDuration)
      orderDao.deleteOlderThan(expirationDate)
    }, 15, TimeUnit.SECONDS)
  }

  /**
   * Returns the stored resource for this id, or builds one and stores it; the callback forwards
   * each order the resource reports into changesSubject.
   */
  private fun getOrderDetailsNetworkResource(orderId: String): OrderNetworkResource {
    return orderResources[orderId] ?: OrderNetworkResource(orderId, api, database, clock) { newOrder ->
      changesSubject.onNext(OrderListItemChange(newOrder, OrderListItemChange.Origin.DETAILS_UPDATE))
    }.also { orderResources[orderId] = it }
  }

  override fun resetCache(): Completable {
    return Completable.fromCallable {
      // The table is cleared inside a transaction and then every resource is forgotten, so later
      // calls build fresh resources; nothing runs until the Completable is subscribed.
      database.runInTransaction { orderDao.deleteAll() }
      orderResources.clear()
    }
  }

  override fun getOrder(id: String): Single<Order> {
    val orderResource = getOrderDetailsNetworkResource(id)
    // Data the resource already holds is returned at once; otherwise the resource retrieves it
    // with PREFER_CACHE.
    val order = orderResource.getCurrentData()
    return if (order != null) {
      Single.just(order)
    } else {
      orderResource.retrieveCurrentData(NetworkResource.Source.PREFER_CACHE)
    }
  }

  override fun getOrderDataObservable(orderId: String): Observable<Order> {
    // Emits only when dataVersion differs from the previous snapshot and drops snapshots without
    // data, so the later non-null assertion cannot fail.
    return getOrderDetailsNetworkResource(orderId).snapshotObservable
      .distinctUntilChanged { it.state.dataVersion }
      .filter { it.data != null }
      .map { it.data!! }
  }

  override fun saveOrders(orders: List<Order>, changeOrigin: OrderListItemChange.Origin): Completable {
    return Completable.fromAction {
      // All orders in one call share this timestamp; if a resource already holds a copy of an
      // order, updatePolylineRoute is given that copy before the entity is built.
      val now = clock.now
      val orderEntities = orders.map { order ->
        orderResources[order.id]?.getCurrentData()?.let { currentOrder ->
          order.updatePolylineRoute(currentOrder)
        }
        
        OrderEntity(order.id, order.type, now, order)
      }
      // The insert finishes before any notification, so resources and subscribers are told only
      // after the rows are written.
      orderDao.insertAll(orderEntities)

      // Only resources already in the map are notified; each order is emitted with the caller's
      // origin, in list order.
      for (order in orders) {
        orderResources[order.id]?.notifyDataChanged()
        changesSubject.onNext(OrderListItemChange(order, changeOrigin))
      }
    }
  }

  override fun fetchOrdersByIdsAsync(ids: List<String>): Single<List<Order>> {
    return Single.fromCallable {
      orderDao.getByIds(ids)
        .map { it.order }
    }
  }

  override fun confirmChanges(order: Order): Completable {
    return api.confirmOrderChanges(ConfirmOrderChangesRequest(order.id, order.version))
  }

  override fun arrive(orderId: String, pointId: String, location: Location): Single<Pair<Order, ArrivalStatus>> {
    return api.setPointArrival(SetPointArrivalRequest(pointId, location.latitude, location.longitude))
      .map {
        // The server's status text is matched to an enum name case-insensitively, so "on_time"
        // matches ON_TIME; unknown text is logged and treated as ON_TIME instead of failing.
        val arrivalStatus = ArrivalStatus.values().find { status ->
          status.name.equals(it.arrivalStatus, ignoreCase = true)
        } ?: run {
          Logger.logException(Exception("Unknown arrival status: ${it.arrivalStatus}"))

          ArrivalStatus.ON_TIME
        }

        // The order built from the response is returned without being saved or emitted.
        it.toOrder() to arrivalStatus
      }
  }

  override fun getOrderUpdateStateObservable(orderId: String): Observable<OrderRepository.OrderUpdateState> {
    val orderResource = getOrderDetailsNetworkResource(orderId)
    // Every snapshot is mapped with no distinct filter, so identical states are emitted again.
    return orderResource.snapshotObservable.map {
      OrderRepository.OrderUpdateState(
        lastSuccessfulUpdate = it.state.lastSuccessfulUpdate,
        lastError = it.state.lastError,
        isUpdating = it.state.isUpdating,
      )
    }
  }

  override fun loadOrderForPopup(id: String, shouldHideDropOffAddressed: Boolean): Single<Order> {
    // The flag goes to the API as "1" or "0"; the fetched order is emitted only after saveOrders
    // completes.
    return api.queryOrderDetails(
      orderId = id,
      shouldHideDropoffAddress = if (shouldHideDropOffAddressed) "1" else "0",
    ).flatMap { res ->
        res.toOrder().let { order ->
          saveOrders(listOf(order), OrderListItemChange.Origin.DETAILS_UPDATE).toSingleDefault(order)
        }
      }
  }

  override fun markOrderViewed(orderId: String): Completable {
    return api.markActiveOrdersViewed(MarkActiveOrdersViewedRequest(orderId))
  }

  override fun observeChanges(): Observable<OrderListItemChange> {
    return changesSubject
  }

  override fun updateOrder(orderId: String): Single<Order> {
    val orderResource = getOrderDetailsNetworkResource(orderId)
    // A refreshed snapshot with null data makes the assertion throw, which the Single delivers as
    // an error.
    return orderResource.update()
      .map { snapshot -> snapshot.data!! }
  }
}
