/*
 * Retrofit endpoint that downloads the invoice file for an order id, emitted as a single value.
 */
package invoice.api

import io.reactivex.Single
import ru.mibetec.base.utils.DownloadedFile

interface InvoiceApi {

    @retrofit2.http.GET("invoice")
    fun download(@retrofit2.http.Query("order_id") id: String): Single<DownloadedFile>
}
