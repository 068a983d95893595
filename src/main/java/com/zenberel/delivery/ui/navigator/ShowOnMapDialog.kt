/*
 * Takes a map point to an external navigator app. showMapActions lets the user choose between
 * viewing the point and getting directions to it. Directions need a last known location; without
 * one, the user is offered the plain point instead. Each navigator choice goes through
 * selectNavigator, which uses the stored default when there is one, and otherwise opens
 * SelectNavigatorFragment and, after a manual pick, may ask through
 * DefaultNavigatorProposalFragment whether to make that pick the default. showWholeRoute does the
 * same for a list of points and ends in showRoute on a BaseNavigatorApp.
 */
package com.zenberel.delivery.ui.navigator

import app.ui.BaseActivity
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.model.navigator.local.DirectionPoint
import my.delivery.R
import navigation.BaseNavigatorApp
import navigation.MapPoint
import navigation.Navigator
import navigator.NavigatorStore
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.region.RegionProviderContract

object ShowOnMapDialog {

    /**
     * Runs onProposed either right away, when proposals are suppressed, or once the proposal
     * dialog reports its result, so the caller's action comes after the prompt.
     */
    private fun proposeDefaultNavigator(
        fragmentActivity: FragmentActivity,
        navigatorStore: NavigatorStore,
        navigator: Navigator,
        onProposed: () -> Unit
    ) {
        if (navigatorStore.isDefaultNavigatorProposalSuppressed.not()) {
            val dialog = DefaultNavigatorProposalFragment.newInstance(navigator.id)
            dialog.show(fragmentActivity.supportFragmentManager, "default_navigator_proposal_dialog")
            dialog.setResultListener(object : DefaultNavigatorProposalFragment.ProposalResultListener {
                override fun onProposalResult(navigatorId: String, neverShowAgain: Boolean, makeDefaultNavigator: Boolean) {
                    // Making it the default takes precedence over neverShowAgain: when both are
                    // true, only the default is stored, and the suppression flag is left as it
                    // was.
                    if (makeDefaultNavigator) {
                        navigatorStore.defaultNavigator = navigator
                    } else if(neverShowAgain) {
                        navigatorStore.isDefaultNavigatorProposalSuppressed = true
                    }
                    onProposed()
                }
            })
        } else {
            onProposed()
        }
    }

    private fun selectNavigator(
        fragmentActivity: FragmentActivity,
        navigatorStore: NavigatorStore,
        showWholeRoute: Boolean,
        onSelected: (Navigator) -> Unit
    ) {
        val navigatorSelectListener = object : SelectNavigatorFragment.NavigatorSelectListener {
            override fun onNavigatorSelected(navigator: Navigator) {
                proposeDefaultNavigator(fragmentActivity, navigatorStore, navigator) { onSelected(navigator) }
            }
        }
        // A stored default skips both the list and the proposal, so the proposal only follows a
        // manual choice; the list opens without a checkmark because this branch has no default to
        // mark.
        navigatorStore.defaultNavigator?.let { defaultNavigator ->
            onSelected(defaultNavigator)
        } ?: run {
            showNavigatorSelection(fragmentActivity, false, showWholeRoute, navigatorSelectListener)
        }
    }

    private fun showDirectionFromCurrentPoint(
        fragmentActivity: FragmentActivity,
        navigatorStore: NavigatorStore,
        regionProvider: RegionProviderContract,
        point: MapPoint,
        locationTrackingProvider: LocationTrackingProvider
    ) {
        // Only the cached last location is read and no fresh fix is requested here, so null means
        // no location is known yet.
        val currentLocation = locationTrackingProvider.lastLocation
        if (currentLocation != null) {
            selectNavigator(fragmentActivity, navigatorStore, false) { navigator ->
                navigator.showDirection(
                    fragmentActivity,
                    DirectionPoint(currentLocation),
                    point,
                    regionProvider.getCurrentRegion()
                )
            }
        } else {
            // Without a location, the user can fall back to just showing the point; the negative
            // option has no action and ends the flow.
            fragmentActivity.showAlertDialogWithCallbacksAndDefaults(
                title = fragmentActivity.getString(R.string.error),
                message = fragmentActivity.getString(R.string.map_cannot_determine_location),
                positiveOption = AlertOption(fragmentActivity.getString(R.string.yes), AlertOption.OptionStyle.PrimaryButtonStyle) {
                    showPoint(fragmentActivity, navigatorStore, regionProvider, point)
                },
                negativeOption = AlertOption(fragmentActivity.getString(R.string.no), AlertOption.OptionStyle.SecondaryButtonStyle)
            )
        }
    }

    private fun showPoint(
        fragmentActivity: FragmentActivity,
        navigatorStore: NavigatorStore,
        regionProvider: RegionProviderContract,
        point: MapPoint
    ) {
        selectNavigator(fragmentActivity, navigatorStore, false) { navigator ->
            navigator.showPoint(
                fragmentActivity,
                point,
                regionProvider.getCurrentRegion()
            )
        }
    }

    /**
     * Both actions dismiss the chooser before continuing. The listener is assigned after show(),
     * which is enough because the fragment only reports a choice once the user taps.
     */
    fun showMapActions(
        activity: FragmentActivity,
        title: String?,
        navigatorProviderContract: NavigatorStore,
        regionProviderContract: RegionProviderContract,
        point: MapPoint,
        locationTrackingProvider: LocationTrackingProvider
    ) {
        val fragment = MapActionTypeFragment.newInstance(title)
        fragment.show(activity.supportFragmentManager, "map_action_selection")
        fragment.setListener(object : MapActionTypeFragment.MapActionTypeListener {
            override fun onSecondaryAction() {
                fragment.dismiss()
                showPoint(
                    activity,
                    navigatorProviderContract,
                    regionProviderContract,
                    point
                )
            }

            override fun onPrimaryAction() {
                fragment.dismiss()
                showDirectionFromCurrentPoint(
                    activity,
                    navigatorProviderContract,
                    regionProviderContract,
                    point,
                    locationTrackingProvider
                )
            }
        })
    }

    /**
     * The listener is set after show(); SelectNavigatorFragment only calls it from an item tap,
     * which happens after its view exists.
     */
    fun showNavigatorSelection(activity: FragmentActivity, showSelectedNavigator: Boolean, showWholeRoute: Boolean, onNavigatorDialogListener: SelectNavigatorFragment.NavigatorSelectListener) {
        val fragment = SelectNavigatorFragment.newInstance(showSelectedNavigator, showWholeRoute)
        fragment.show(activity.supportFragmentManager, "navigator_type_fragment")
        fragment.listener = onNavigatorDialogListener
    }

    fun showWholeRoute(
        activity: BaseActivity,
        navigatorProviderContract: NavigatorStore,
        regionProviderContract: RegionProviderContract,
        points: List<DirectionPoint>
    ) {
        // singleOrNull is non-null only for exactly one point. An empty list, or two or more
        // points, goes to the route branch; for example, three stops end up in showRoute.
        val singlePoint = points.singleOrNull()
        if (singlePoint != null) {
            showPoint(activity, navigatorProviderContract, regionProviderContract, singlePoint)
        } else {
            // Passing true limits a manual pick to BaseNavigatorApp entries, but a stored default
            // is used unfiltered, so the safe cast can yield null and a store navigator is taken
            // instead. first requires at least one BaseNavigatorApp in the store and throws
            // NoSuchElementException otherwise.
            selectNavigator(activity, navigatorProviderContract, true) { navigator ->
                // Fall back to the first navigator able to show a full route
                ((navigator as? BaseNavigatorApp)
                    ?: navigatorProviderContract.navigators.first { it is BaseNavigatorApp } as BaseNavigatorApp).apply {
                    showRoute(activity, points, regionProviderContract.getCurrentRegion())
                }
            }
        }
    }

}
