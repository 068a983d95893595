package com.zenberel.delivery.quarantine.data.local

import com.zenberel.delivery.model.user.requisites.structure.Requisite

/**
 * A quarantine document can't be downloaded until the courier fills in [missingRequisites] and
 * the server approves [unapprovedRequisites].
 */
class QuarantineDocumentRequisitesException(
    absentRequisites: List<Requisite>,
    requisitesWaitingApproval: List<Requisite>,
) : Exception() {
    val missingRequisites: List<Requisite> = absentRequisites
    val unapprovedRequisites: List<Requisite> = requisitesWaitingApproval
}
