/*
 * Contract for order editing: record and read whether the introduction was shown, turn an order
 * into a draft, and validate or submit that draft, each returning an EditOrderValidation.
 */
package ru.mibetec.model.edit_order

import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.edit_order.local.EditOrderDraft
import ru.mibetec.model.edit_order.local.EditOrderValidation
import ru.mibetec.model.order.local.Order

interface EditOrderRepository {
    fun markIntroductionDisplayed(): Completable

    fun createEditDraft(order: Order): EditOrderDraft

    fun isIntroductionDisplayed(): Single<Boolean>

    fun validateEditDraft(draft: EditOrderDraft): Single<EditOrderValidation>

    fun submitEdit(draft: EditOrderDraft): Single<EditOrderValidation>
}
