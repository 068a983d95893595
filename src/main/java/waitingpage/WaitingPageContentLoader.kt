package waitingpage

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType
import io.reactivex.Single
import java.util.Locale
import org.joda.time.Period
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import time.Clock
import waitingpage.converter.WaitingPageContentFactory

/**
 * The server content (picture, text, information button) of one waiting page type. It is kept in
 * the database, so the page shows the last content it got while a new one loads or when the
 * server cannot be reached.
 */
class WaitingPageContentLoader(
    private val pageType: WaitingPageContentPageType,
    private val api: WaitingPageApi,
    database: DaoProvider,
    clock: Clock,
) : RoomNetworkResource<PageStateResponse, PageStateResponse>(clock, database, pageType.name) {

    private val dao: WaitingPageContentFactory = database.getDao(WaitingPageContentFactory::class.java)

    override fun fetchRemote(): Single<PageStateResponse> =
        api.queryPageContent(pageType.name.lowercase(Locale.ROOT))

    override fun getUpdatePeriod(): Period = Period.minutes(15)

    override fun getCachedData(): PageStateResponse? = dao.createItem(pageType)

    override fun saveResponse(response: PageStateResponse) {
        dao.save(pageType, response)
    }
}
