/*
 * Downloads an invoice by id through the invoice API. It saves the response as Invoice_<id>.pdf in
 * an invoices folder under the app's external downloads directory.
 */
package com.zenberel.delivery.model.order.invoices

import android.content.Context
import android.os.Environment
import app.di.ApiClient
import invoice.api.InvoiceApi
import io.reactivex.Single
import java.io.File

class InvoiceProvider(
        private val api: InvoiceApi,
        private val fileContentProvider: ApiClient,
        context: Context
) {

    private val invoicesDirectory: File = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "invoices")

    fun download(id: String): Single<File> = api.download(id)
            .flatMap { fileContentProvider.saveToFile(it, invoicesDirectory, "Invoice_$id.pdf") }

}
