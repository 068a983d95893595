/*
 * Lists regions, marks the current region and the one being changed, and switches region when a
 * row is clicked. On attach, it subscribes to observeRegions and starts fetchRegions. Each
 * emission replaces regions and rebuilds the view items. A click sets selectedRegionIndex and
 * calls changeRegion. When the call ends, the index is reset either way. Success, or the user
 * choosing continue after a failure, leads to applyCountryChange. applyCountryChange stores the
 * country and tells the view whether it differs from the previous one. Every push needs an
 * attached view.
 */
package com.zenberel.delivery.ui.region

import my.delivery.R
import regions.RegionItem
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter

import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.properties.UserProperties
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region

class RegionListPresenter(
    private val country: Country,
    private val countryProviderContract: CountryProvider,
    private val regionProviderContract: RegionProviderContract,
    private val orderListItemsProvider: OrderListProvider,
    private val strings: Strings
) : BasePresenter<RegionListView>() {

    companion object {
        private const val TAG = "SelectRegionListPresenter"
    }

    private var regions: List<Region> = listOf()
    /**
     * -1 means no change is in progress. It matches no row, because mapIndexed starts at 0.
     */
    private var selectedRegionIndex = -1

    private fun pushRegionsToView() {
        // Example: with regions [A, B], current region B and selectedRegionIndex 0, the items are
        // A(current false, selected true) and B(current true, selected false).
        val items = regions.mapIndexed { index, region ->
            RegionItem(
                region,
                regionProviderContract.getCurrentRegion().id == region.id,
                index == selectedRegionIndex
            )
        }
        // This throws if no view is attached.
        view!!.showRegions(items)
    }

    override fun onViewAttached(view: RegionListView) {
        regionProviderContract.observeRegions()
            .observeOnUi()
            .subscribe(
                {
                    Log.logInfoWithTag(TAG, "success - regionListNetworkResource")
                    regions = it

                    pushRegionsToView()
                },
                {
                    Log.logErrorWithTag(TAG, "failure - regionListNetworkResource", it)
                }
            )
            .disposeAfterDetach()
        // The fetch result is discarded, and its errors are swallowed. New data reaches the view
        // only through the observeRegions subscription above. This subscription is not passed to
        // disposeAfterDetach.
        regionProviderContract.fetchRegions().ignoreElement().onErrorComplete().subscribe()
    }

    fun onRegionClicked(index: Int, item: RegionItem) {
        // The row is pushed as selected before the request starts, so it is marked while the
        // change is running.
        selectedRegionIndex = index
        pushRegionsToView()

        regionProviderContract.changeRegion(item.region)
            .observeOnUi()
            .doFinally {
                // doFinally runs after success, after error, or on disposal, so the in-progress
                // mark is always cleared. On success it runs after regions has been reloaded.
                selectedRegionIndex = -1
                pushRegionsToView()
            }
            .subscribe(
                {
                    Log.logInfoWithTag(TAG, "success - changeCurrentRegion")
                    // Regions are reloaded so the push in doFinally reflects the new current
                    // region.
                    regions = regionProviderContract.getRegions()
                    applyCountryChange()
                },
                {
                    Log.logErrorWithTag(TAG, "failure - changeCurrentRegion", it)

                    // This is the first code of an ApiException. It is null for other exceptions
                    // or when there are no codes, and null falls through to the else branch.
                    val errorCode = (it as? ApiException)
                        ?.error
                        ?.errorCodes?.firstOrNull()

                    when (errorCode) {
                        // A not-allowed error gets a plain alert with no retry. Every other error
                        // gets the retry/continue dialog.
                        ApiErrorCode.API_METHOD_NOT_ALLOWED -> view!!.showAlert(
                            title = strings.getString(R.string.error),
                            message = strings.getString(R.string.profile_change_region_not_allowed)
                        )
                        else ->
                            view!!.showChangeRegionFailure(index, item, strings)
                    }


                }
            )
            .disposeAfterDetach()
    }

    fun continueWithCurrentRegion() {
        applyCountryChange()
    }

    private fun applyCountryChange() {
        // The analytics property is set and the order refresh runs even when the country did not
        // change. Refresh errors are ignored.
        Analytics.setUserProperty(UserProperties.CountryProperty(country))
        orderListItemsProvider.refreshAll().onErrorComplete().subscribe()

        // Read before currentCountry is set; reading it afterwards would always make changed false.
        val previousCountry = countryProviderContract.currentCountry

        // Example: if the previous country is X and this presenter's country is Y, changed is
        // true. If both are Y, changed is false.
        val changed = previousCountry != country
        countryProviderContract.currentCountry = country
        view!!.notifyCountryChanged(changed)
    }
}
