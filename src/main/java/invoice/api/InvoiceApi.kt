package invoice.api

import mj.t_2
import ru.mibetec.base.utils.DownloadedFile

/**
 * Fetches the invoice file for the order whose id is passed as order_id.
 */
interface InvoiceApi {

    @om.f_2("invoice")
    fun download(@om.t_2("order_id") id: String): t_2<DownloadedFile>
}
