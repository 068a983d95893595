/*
 * Edits existing orders through EditOrderApi and keeps a shown-introduction flag in
 * SharedPreferences. A caller turns an Order into an EditOrderDraft, then passes it to
 * validateEditDraft while editing and to submitEdit at the end. Both build the same JSON request
 * and turn the server reply into an EditOrderValidation through computeOrderValidation, which
 * matches per-address results to draft addresses by list position. A successful submit also clears
 * the order's version history, bumps its version and saves it to the order repository.
 */
package ru.mibetec.model.edit_order

import android.content.SharedPreferences
import clock.ClockProvider
import ru.mibetec.base.formatter.date.DateFormatter2
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import api.ApiBuilder
import api.error.ApiError
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import io.reactivex.Completable
import io.reactivex.Single
import schedulers.Schedulers as AppSchedulers
import editorderapi.EditOrderApi
import editorderapi.OrderChangesDto
import editorderapi.ValidationDto
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.edit_order.local.EditAddressDraft
import ru.mibetec.model.edit_order.local.EditAddressValidation
import ru.mibetec.model.edit_order.local.EditOrderChanges
import ru.mibetec.model.edit_order.local.EditOrderDraft
import ru.mibetec.model.edit_order.local.EditOrderValidation
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.shared.order_list.OrderListItemChange
import io.reactivex.schedulers.Schedulers as IoSchedulers

internal class EditOrderProvider(
    apiBuilder: ApiBuilder,
    private val orderProvider: OrderRepository,
    private val orderVersionHistoryProvider: VersionHistoryProvider,
    private val phoneNumberConverter: PhoneFormatUtils,
    private val preferences: SharedPreferences
) : EditOrderRepository {

    companion object {
        /**
         * Shared by markIntroductionDisplayed and isIntroductionDisplayed; reads return false
         * until the flag is written.
         */
        private const val INTRODUCTION_DISPLAYED_KEY = "introduction_displayed"
    }

    private val api = apiBuilder.build<EditOrderApi>(EditOrderApi::class, "EditOrderApi", GsonBuilder().serializeNulls())

    override fun markIntroductionDisplayed(): Completable =
        Completable
            .fromAction { preferences.edit().putBoolean(INTRODUCTION_DISPLAYED_KEY, true).apply() }

    /**
     * Makes one EditAddressDraft per existing address, in the order's sequence. That sequence
     * later fixes both the order of request points and the index used to match validation results.
     */
    override fun createEditDraft(order: Order): EditOrderDraft =
        EditOrderDraft(order, order.addresses.map { EditAddressDraft(it) }.toMutableList())

    /**
     * The read runs on the io scheduler, while markIntroductionDisplayed has no subscribeOn and
     * calls the asynchronous apply on the subscribing thread.
     */
    override fun isIntroductionDisplayed(): Single<Boolean> =
        Single
            .fromCallable { preferences.getBoolean(INTRODUCTION_DISPLAYED_KEY, false) }
            .subscribeOn(IoSchedulers.io())

    override fun validateEditDraft(draft: EditOrderDraft): Single<EditOrderValidation> =
        Single
            .defer {
                // Short delay before sending the validation request
                Thread.sleep(200)
                api.validateEditOrder(buildEditOrderRequest(draft))
            }
            .subscribeOn(AppSchedulers.computation())
            .map {
                // A validation reply must carry both errorCodes and orderChangesDto; any code set
                // other than empty or INVALID_PARAMETERS makes computeOrderValidation throw.
                val errorCodes = it.errorCodes!!.map { code -> ApiErrorCode.fromCode(code) }.toSet()
                computeOrderValidation(draft, errorCodes, it.validationDto, it.orderChangesDto!!)
            }
            .onErrorReturn {
                computeOrderValidation(draft, setOf(ApiErrorCode.UNKNOWN_ERROR), null, null)
            }

    override fun submitEdit(draft: EditOrderDraft): Single<EditOrderValidation> =
        api.submitEdit(buildEditOrderRequest(draft))
            .doOnSuccess {
                // Runs only when the server accepts the edit, before the empty validation is
                // emitted.
                saveOrderLocally(draft.order)
            }
            .map {
                computeOrderValidation(draft, emptySet(), null, null)
            }
            .onErrorResumeNext { throwable ->
                if (throwable is ApiException && throwable.error.codes == setOf(ApiErrorCode.INVALID_PARAMETERS)) {
                    val validationDto = GsonBuilder().create().fromJson(throwable.error.parameterCodes, ValidationDto::class.java)
                    Single.just(computeOrderValidation(draft, throwable.error.codes, validationDto, null))
                } else {
                    Single.error(throwable)
                }
            }

    private fun computeOrderValidation(
        draft: EditOrderDraft,
        errorCodes: Set<ApiErrorCode>,
        validationDto: ValidationDto?,
        orderChangesDto: OrderChangesDto?
    ): EditOrderValidation {
        // Only an empty set or exactly INVALID_PARAMETERS is accepted; a set such as
        // INVALID_PARAMETERS plus UNKNOWN_ERROR throws.
        if (errorCodes.isNotEmpty() && errorCodes != setOf(ApiErrorCode.INVALID_PARAMETERS)) {
            throw ApiException(ApiError())
        }
        // Unrecognized error names fall back to UNKNOWN_ERROR
        val mapAddressError: (String) -> EditAddressValidation.Error = { string ->
            EditAddressValidation.Error.values().firstOrNull { it.name.equals(string, ignoreCase = true) }
                ?: EditAddressValidation.Error.UNKNOWN_ERROR
        }
        // Each address draft takes its errors from validationDto.addresses at the same index, and
        // with no validationDto every list is empty. Error strings match enum constant names
        // ignoring case, so "x" maps to a constant named X.
        return EditOrderValidation(
            draft.order.id,
            draft.addressesDrafts.mapIndexed { i, addressDraft ->
                val addressValidationDto = validationDto?.addresses?.get(i)
                EditAddressValidation(
                    addressDraft.addressDraftId,
                    addressValidationDto?.dateStartErrors?.map(mapAddressError).orEmpty(),
                    addressValidationDto?.dateEndErrors?.map(mapAddressError).orEmpty(),
                    addressValidationDto?.nameErrors?.map(mapAddressError).orEmpty(),
                    addressValidationDto?.contactPhoneErrors?.map(mapAddressError).orEmpty()
                )
            },
            orderChangesDto?.let { EditOrderChanges(it) }
        )
    }

    /**
     * Sends only the modified fields of each point, e.g.
     * {"order_id":5,"points":[{"point_id":7,"address":"new name"}]} when only a name changed. A
     * point whose draft has no address gets no point_id.
     */
    private fun buildEditOrderRequest(draft: EditOrderDraft): JsonObject {
        val request = JsonObject()
        request.addProperty("order_id", draft.order.id.toLong())
        val points = JsonArray()
        draft.addressesDrafts.forEach { editAddressDraft ->
            val point = JsonObject()
            if (editAddressDraft.address != null) {
                point.addProperty("point_id", editAddressDraft.address.id.toLong())
            }
            if (editAddressDraft.isTimeModified) {
                // When the time is marked modified, an unset start defaults to now, but the end
                // must already be set.
                val dateStart = editAddressDraft.dateStart ?: ClockProvider.now().toDate()
                val dateEnd = editAddressDraft.dateEnd!!
                point.addProperty("courier_start_datetime", DateFormatter2.format(org.joda.time.DateTime(dateStart)))
                point.addProperty("courier_finish_datetime", DateFormatter2.format(org.joda.time.DateTime(dateEnd)))
            }
            if (editAddressDraft.isNameModified) {
                point.addProperty("address", editAddressDraft.name)
            }
            if (editAddressDraft.isContactPhoneModified) {
                val contactPhone = phoneNumberConverter.formatPhone(editAddressDraft.contactPhone)
                point.addProperty("contact_phone", contactPhone)
            }
            points.add(point)
        }
        request.add("points", points)
        return request
    }

    /**
     * Both calls are subscribed without being awaited or watched for errors. The version is raised
     * on the draft's own Order object, so version 3 becomes 4 before it is saved with LOCAL
     * origin.
     */
    private fun saveOrderLocally(order: Order) {
        orderVersionHistoryProvider
            .purgeHistory(order.id)
            .subscribe()
        // Increment order version locally
        order.version = order.version + 1
        orderProvider
            .saveOrders(listOf(order), OrderListItemChange.Origin.LOCAL)
            .subscribe()
    }
}
