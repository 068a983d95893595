/*
 * Downloads quarantine documents into a fixed "downloaded_pdfs" folder in app-specific external
 * storage and maps certain API failures to a requisites error. downloadDocument fetches the
 * contents by id and hands them to the file client under the document's file name, so getLocalFile
 * points at the same path the download writes to. clearDownloads deletes that whole folder on the
 * database scheduler.
 */
package com.zenberel.delivery.quarantine.data

import android.content.Context
import android.os.Environment
import quarantineapi.QuarantineDocumentApi
import app.di.ApiClient
import com.zenberel.delivery.quarantine.data.local.QuarantineDocumentRequisitesException
import io.reactivex.Completable
import io.reactivex.Single
import schedulers.Schedulers
import requisites.CourierEntityDependency
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Quarantine
import java.io.File

class QuarantineDocumentsProvider(
    private val api: QuarantineDocumentApi,
    private val courierProvider: CourierProvider,
    private val fileContentProvider: ApiClient,
    private val requisitesProviderContract: CourierEntityDependency,
    context: Context
) : QuarantineDocumentsSource {

    private val downloadDir = File(
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
        "downloaded_pdfs"
    )

    override fun clearDownloads(): Completable {
        return Completable.fromAction {
            downloadDir.deleteRecursively()
        }.subscribeOn(Schedulers.database)
    }

    /**
     * Only builds the path; it does not check that the file exists or was downloaded.
     */
    override fun getLocalFile(document: Quarantine.Document): File {
        return File(downloadDir, document.fileName)
    }

    override fun downloadDocument(document: Quarantine.Document): Single<File> {
        return api.queryDocumentContents(document.id)
            .flatMap { fileContentProvider.saveToFile(it, downloadDir, document.fileName) }
            .onErrorResumeNext { error ->
                val errorCodeList = (error as? ApiException)
                    ?.error
                    ?.parameterErrors
                    .orEmpty()["code"]
                    .orEmpty()
                // Example: code "missing_passport" matches a requisite whose key is "passport"
                // because the code ends with that key. For each code the first matching requisite
                // is kept, and codes with no match are dropped.
                val absentRequisites = errorCodeList
                    .mapNotNull { errorCode ->
                        // An appropriate error code starts with "missing_" and ends with the requisite key
                        if (errorCode.startsWith("missing_")) {
                            requisitesProviderContract.getRequisites()
                                .find { requisite ->
                                    errorCode.endsWith(requisite.key)
                                }
                        } else {
                            null
                        }
                    }
                // Mirrors the check above but matches by prefix, so "passport_is_not_approved"
                // maps to the requisite with key "passport".
                val requisitesWaitingApproval = errorCodeList
                    .mapNotNull { errorCode ->
                        // An appropriate error code starts with the requisite key and ends with "_is_not_approved"
                        if (errorCode.endsWith("_is_not_approved")) {
                            requisitesProviderContract.getRequisites()
                                .find { requisite ->
                                    errorCode.startsWith(requisite.key)
                                }
                        } else {
                            null
                        }
                    }
                // If either list has an entry, the whole failure becomes a
                // QuarantineDocumentRequisitesException carrying both lists; otherwise the
                // original error passes through.
                if (absentRequisites.isNotEmpty() || requisitesWaitingApproval.isNotEmpty()) {
                    Single.error(
                        QuarantineDocumentRequisitesException(
                            absentRequisites = absentRequisites,
                            requisitesWaitingApproval = requisitesWaitingApproval
                        )
                    )
                } else {
                    Single.error(error)
                }
            }
    }
}
