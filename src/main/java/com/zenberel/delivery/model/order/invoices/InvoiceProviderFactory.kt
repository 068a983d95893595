/*
 * Builds an InvoiceProvider by creating InvoiceApi with ApiType.NEW_2_x and base path
 * "InvoiceApi". It then passes that API, the file saver and the context to the provider.
 */
package com.zenberel.delivery.model.order.invoices

import android.content.Context
import app.di.ApiClient
import invoice.api.InvoiceApi
import api.ApiBuilder
import ru.mibetec.base.model.network.ApiType

class InvoiceProviderFactory {

    fun create(
            builder: ApiBuilder,
            context: Context,
            fileContentProvider: ApiClient
    ): InvoiceProvider {
        val api = builder.createApi(InvoiceApi::class.java, ApiType.NEW_2_x, basePath = "InvoiceApi")

        return InvoiceProvider(api, fileContentProvider, context)
    }

}
