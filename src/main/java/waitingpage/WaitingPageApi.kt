package waitingpage

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The waiting page (registration review, bans) content of one page type, read by
 * WaitingPageContentLoader.
 */
interface WaitingPageApi {

    @GET("waiting-page")
    fun queryPageContent(@Query("page_type") pageType: String): Single<PageStateResponse>
}
