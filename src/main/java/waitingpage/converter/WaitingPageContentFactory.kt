package waitingpage.converter

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType
import waitingpage.PageStateResponse

interface WaitingPageContentFactory {

    fun render(pageState: PageStateResponse)

    /** Stores [pageState] as the content of [pageType], replacing what was stored for it. */
    fun save(pageType: WaitingPageContentPageType, pageState: PageStateResponse)

    /**
     * May return null when no page state can be built for the given type.
     */
    fun createItem(pageType: WaitingPageContentPageType): PageStateResponse?
}
