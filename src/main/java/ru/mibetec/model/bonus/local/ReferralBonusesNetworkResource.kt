/*
 * Loads referral bonuses by page number rather than offset, using pages of 10 and a five-minute
 * update period. It keeps the server's total count to decide when paging stops. Each element's id
 * is its absolute position, so the next page number is derived from the last loaded id.
 */
package ru.mibetec.model.bonus.local

import courier.bonus.CourierBonusApi
import courier.bonus.toReferralBonus
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryPagedNetworkResource
import time.Clock

class ReferralBonusesNetworkResource(
    private val api: CourierBonusApi,
    private val clock: Clock
) : InMemoryPagedNetworkResource<ReferralBonus, Int>(clock) {

    private val pageSize: Int = 10

    override fun getPageSize(): Int = pageSize

    override fun getUpdatePeriod(): Period = Period.minutes(5)

    /**
     * Stays null until a response carries a total, and is then overwritten by every response that
     * includes one.
     */
    var totalCount: Int? = null
        private set

    override fun getElementId(element: ReferralBonus): Int {
        return element.indexInResponse
    }

    override fun hasMorePages(isFirstPage: Boolean, loadedPage: List<ReferralBonus>): Boolean {
        // While no total is known, paging always continues.
        val total = totalCount ?: return true

        // On the first page, the data already held is not counted.
        val loadedElementCount = (if (isFirstPage) 0 else (getCurrentData()?.size ?: 0)) +
                loadedPage.size

        // Example: with a total of 25, 20 held and a page of 5, the count reaches 25 and paging
        // stops. A page shorter than 10 also stops paging, even below the total.
        return loadedElementCount < total && loadedPage.size >= pageSize
    }


    /**
     * Example with page size 10: last id 9 gives (10 / 10) + 1 = page 2, and last id 19 gives page
     * 3.
     */
    override fun loadPage(sinceId: Int?): Single<List<ReferralBonus>> {
        // Page numbers start at 1
        val requestedPageNumber = sinceId?.let { ((it + 1) / pageSize) + 1 } ?: 1
        return api
            .queryCourierReferralBonuses(pageSize = pageSize, pageNumber = requestedPageNumber)
            .map { response ->
                response.totalReferralCouriersCount?.let {
                    totalCount = it
                }
                // Positions use the page number the server reports and fall back to the requested
                // one, so page 2 starts at position 10.
                val serverPageNumber = response.currentPageNumber ?: requestedPageNumber
                val firstUniquePositionIndex = (serverPageNumber - 1) * pageSize
                response.courierReferralBonuses.orEmpty().mapIndexed { index, dto ->
                    dto.toReferralBonus(firstUniquePositionIndex + index)
                }
            }
    }
}
