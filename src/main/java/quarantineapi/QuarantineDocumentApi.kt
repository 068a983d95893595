package quarantineapi

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.mibetec.base.utils.DownloadedFile

/**
 * Fetches a quarantine document file, like the invoice download.
 */
interface QuarantineDocumentApi {

    @GET("quarantine-document")
    fun queryDocumentContents(@Query("document_id") id: String): Single<DownloadedFile>
}
