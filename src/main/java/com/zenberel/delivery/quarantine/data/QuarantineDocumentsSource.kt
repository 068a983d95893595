/*
 * Contract for quarantine document files: download one document, resolve its local path, and
 * delete all stored downloads.
 */
package com.zenberel.delivery.quarantine.data

import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.courier.local.models.Quarantine
import java.io.File

interface QuarantineDocumentsSource {

    fun clearDownloads(): Completable

    fun getLocalFile(document: Quarantine.Document): File

    fun downloadDocument(document: Quarantine.Document): Single<File>
}
