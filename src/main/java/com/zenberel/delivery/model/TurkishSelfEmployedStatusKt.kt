package com.zenberel.delivery.model

import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.TurkishSelfEmployedStatus
import requisites.TurkeyRequisites

/**
 * The TR self-employment (tax plate) status, read from the courier's tax-plate document requisite:
 * none means UNAVAILABLE, no file yet AVAILABLE, a file under check WAITING_FOR_CONFIRMATION,
 * an accepted one COMPLETED.
 */
fun Courier.getTurkishSelfEmployedStatus(): TurkishSelfEmployedStatus {
    val requisite = requisites.find { it.key == TurkeyRequisites.taxPlateDocument().key }
        ?: return TurkishSelfEmployedStatus.UNAVAILABLE
    return when {
        requisite.value.isNullOrEmpty() -> TurkishSelfEmployedStatus.AVAILABLE
        requisite.status == ru.mibetec.model.courier.local.models.Requisite.Status.SUCCESS -> TurkishSelfEmployedStatus.COMPLETED
        else -> TurkishSelfEmployedStatus.WAITING_FOR_CONFIRMATION
    }
}
