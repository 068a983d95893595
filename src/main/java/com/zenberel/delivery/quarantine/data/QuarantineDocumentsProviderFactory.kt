/*
 * Builds the document source by creating QuarantineDocumentApi through the given ApiBuilder with
 * ApiType.NEW_2_x and a fixed name, then passing it and the other dependencies unchanged to
 * QuarantineDocumentsProvider. Callers receive only the QuarantineDocumentsSource interface, so
 * the concrete provider stays hidden behind it.
 */
package com.zenberel.delivery.quarantine.data

import android.content.Context
import quarantineapi.QuarantineDocumentApi
import app.di.ApiClient
import api.ApiBuilder
import requisites.CourierEntityDependency
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.courier.CourierProvider

class QuarantineDocumentsProviderFactory {

    fun create(
        builder: ApiBuilder,
        context: Context,
        courierProvider: CourierProvider,
        fileContentProvider: ApiClient,
        requisitesProviderContract: CourierEntityDependency
    ): QuarantineDocumentsSource {
        return QuarantineDocumentsProvider(
            api = builder.createApi(QuarantineDocumentApi::class.java, ApiType.NEW_2_x, name = "QuarantineDocumentApi"),
            courierProvider = courierProvider,
            fileContentProvider = fileContentProvider,
            requisitesProviderContract = requisitesProviderContract,
            context = context
        )
    }
}
