/*
 * Waits for an order to become active by racing two sources: repeated order fetches through the
 * repository, and a push callback that watches for this order with a status extra of "2". ambArray
 * subscribes to both, keeps whichever finishes first and disposes the other. The whole wait fails
 * with a timeout error if neither completes within 5000 ms.
 */
@file:JvmName("OrderProviderContractExtKt")

package com.zenberel.delivery.model.order

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandler
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import schedulers.Schedulers
import ru.mibetec.base.logging.Log
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order

private fun OrderRepository.awaitOrderIsActivePushNotification(orderId: String): Completable {
    // Only the push callback completes this subject, so the returned Completable finishes only
    // when a matching push arrives.
    val subject = CompletableSubject.create()

    val pushNotificationListener = object : GlobalPushHandlerContract.PushCallback {
        override fun handle(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            if (pushNotification.orderId == orderId) {
                val extras = pushNotification.extras
                // Pushes for other orders, or with any other status, leave the subject pending. A
                // repeated matching push calls onComplete again, and an already completed subject
                // ignores that call.
                if (extras.containsKey("status") && extras["status"] == "2") {
                    Log.logDebugWithTag("AwaitActive", "Received push notification that the order became active")
                    subject.onComplete()
                }
            }
            // NO_ACTION is returned for every push, including the matching one.
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

    return subject
        .doOnSubscribe {
            // The callback is added on subscribe and removed in doFinally, so it stays registered
            // only while the subscription lives. It is removed on completion, on timeout, or when
            // amb disposes this branch.
            GlobalPushHandler.requireInstance().addCallback(pushNotificationListener)
        }
        .doFinally {
            GlobalPushHandler.requireInstance().removeCallback(pushNotificationListener)
        }
}

private fun OrderRepository.awaitOrderIsActiveResponse(orderId: String): Completable {
    return Single
        .defer { updateOrder(orderId) }
        .subscribeOn(Schedulers.io())
        .flatMapCompletable { order ->
            if (order.type == Order.Type.ACTIVE) {
                Log.logDebugWithTag("AwaitActive", "Order became active by http request")
                Completable.complete()
            } else {
                // This error is what drives retryWhen. Any non-active order, and any failure from
                // updateOrder, is refetched after 500 ms. This repeats until the order is active
                // or the outer timeout disposes the chain.
                Completable.error(Exception("Order status is ${order.type}"))
            }
        }
        // Request the order again 500 ms after each failure
        .retryWhen { it.delay(500, TimeUnit.MILLISECONDS) }
}

/*** Response with order is active or push notification about order active */
fun OrderRepository.awaitOrderIsActive(id: String): Completable {
    return Completable
        .ambArray(
            awaitOrderIsActiveResponse(id),
            awaitOrderIsActivePushNotification(id)
        )
        .timeout(5000, TimeUnit.MILLISECONDS)
}
