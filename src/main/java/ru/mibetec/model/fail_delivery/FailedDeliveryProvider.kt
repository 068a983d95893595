/*
 * Sends a failed-delivery report to the API and, on success, saves the order the server returns;
 * it also loads the selectable issues for an address. failDelivery builds one request, rebuilds an
 * Order from the response, purges its history, bumps its version and saves it. Any error becomes a
 * FailDeliveryException whose FailDeliveryError is picked from the API error codes.
 */
package ru.mibetec.model.fail_delivery

import android.location.Location
import time.Clock
import ru.mibetec.base.formatter.date.DateFormatter
import java.math.BigDecimal
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.model.fail_delivery.local.FailDeliveryException
import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.shared.order_list.OrderListItemChange
import errors.FailDeliveryError
import faildelivery.ReturnAddress
import faildeliveryapi.FailDeliveryApi
import faildeliveryapi.FailDeliveryRequest

internal class FailedDeliveryProvider(
    private val orderProvider: OrderRepository,
    private val orderVersionHistoryProvider: VersionHistoryProvider,
    private val api: FailDeliveryApi,
    private val clock: Clock
) : FailDeliveryService {

    override fun failDelivery(
        orderId: String,
        addressId: String,
        checkinIssue: FailDeliveryIssue,
        courierLocation: Location?,
        returnAddress: ReturnAddress?,
        taking: BigDecimal?
    ): Completable {
        // All fields come from the arguments except accuracy, always null, and time, read from the
        // clock when called; absent inputs stay null.
        return api.failDelivery(
            FailDeliveryRequest(
                orderId = orderId,
                addressId = addressId,

                failReason = checkinIssue.id.toString(),

                // GPS coordinates
                latitude = courierLocation?.latitude,
                longitude = courierLocation?.longitude,

                taking = taking?.toPlainString(),
                finalReturnAddressId = returnAddress?.pointAddress,
                finalReturnAddressStartTime = returnAddress?.startDatetime?.let { DateFormatter.format(it) },
                finalReturnAddressEndTime = returnAddress?.finishDatetime?.let { DateFormatter.format(it) },

                accuracy = null,
                time = DateFormatter.format(clock.now())
            )
        )
            .doOnSuccess {
                // The response order is turned into a string and parsed as a JSONObject; a missing
                // updatedAt gives a null DateTime.
                val order = Order(JSONObject(it.order.toString()), it.updatedAt?.let { DateTime(it) })
                order.saveFailedOrder()
            }
            .ignoreElement()
            .onErrorResumeNext {
                // This handler also receives exceptions thrown inside doOnSuccess, so a failure to
                // build the order also surfaces as a FailDeliveryException.
                val apiException = it as? ApiException
                // Anything that is not an ApiException, or an ApiException with no error, yields
                // an empty set and so maps to Unknown.
                val apiErrors = apiException?.error?.codes ?: emptySet()
                // Branches are checked in order, so a response carrying both FAR_AWAY_FROM_POINT
                // and UNABLE_TO_PERFORM becomes FarAwayFromPoint.
                val failDeliveryError = when {
                    apiErrors.contains(ApiErrorCode.FAR_AWAY_FROM_POINT) ->
                        FailDeliveryError.FarAwayFromPoint
                    apiErrors.contains(ApiErrorCode.UNABLE_TO_PERFORM) ->
                        FailDeliveryError.UnableToPerform
                    apiErrors.contains(ApiErrorCode.INVALID_PARAMETERS) -> {
                        val jsonObject = apiException?.error?.parameterCodes?.takeIf { it.isJsonObject }?.asJsonObject
                        val parameterCodes: Map<ReturnAddressAllowedField, List<ApiParameterErrorCode>>? =
                            jsonObject?.keySet()?.mapNotNull { key ->
                                val parameter = ReturnAddressAllowedField.fromName(key)
                                // Codes match enum names ignoring case, and unmatched strings
                                // become UNKNOWN. Keys that fromName rejects are dropped.
                                val errors = jsonObject.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map {
                                    val value = it.asString
                                    ApiParameterErrorCode.values()
                                        .firstOrNull { code -> code.name.equals(value, true) }
                                        ?: ApiParameterErrorCode.UNKNOWN
                                }?.toList()
                                // A key is kept only if fromName accepts it and its value is an
                                // array; for example, a recognised field with ["other"] gives that
                                // field mapped to [UNKNOWN].
                                if (parameter != null && errors != null) (parameter to errors) else null
                            }
                                ?.associate { it }
                        // An INVALID_PARAMETERS error with no usable field codes falls back to
                        // Unknown rather than an empty InvalidParameters.
                        if (parameterCodes.isNullOrEmpty()) {
                            FailDeliveryError.Unknown
                        } else {
                            FailDeliveryError.InvalidParameters(parameterCodes)
                        }
                    }
                    else -> FailDeliveryError.Unknown
                }

                Completable.error(FailDeliveryException(failDeliveryError))
            }
    }

    /**
     * A response whose issues are null yields an empty list; each issue element is wrapped in a
     * FailDeliveryIssue.
     */
    override fun queryCheckinIssues(address: Address): Single<List<FailDeliveryIssue>> {
        return api.queryCheckinIssues(address.id)
            .map { it.issues?.map { FailDeliveryIssue(it) } ?: listOf() }
    }

    private fun Order.saveFailedOrder() {
        // History is purged and the version incremented before saving; both subscriptions start
        // here, and failDelivery completes without waiting for them.
        orderVersionHistoryProvider.purgeHistory(id).subscribe()
        version++
        orderProvider.saveOrders(listOf(this), OrderListItemChange.Origin.LOCAL).subscribe()
    }
}
