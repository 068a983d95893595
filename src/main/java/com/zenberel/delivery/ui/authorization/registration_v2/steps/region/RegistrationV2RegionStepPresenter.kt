/*
 * Presenter that keeps the region list and the current choice, renders them, and on submit sends
 * the choice to the region provider. init takes the first choice from the form's RegionField or,
 * failing that, from the provider's current region. onFirstViewAttach sets the texts and
 * subscribes to region updates, scrolling to the choice once. On success the form is updated and
 * the coordinator moves on; any failure shows a generic error dialog.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import app.abtest.AbTestProvider
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationStepActions
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import navigation.RegistrationCoordinator
import my.delivery.R
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.subscribeOnBackground
import schedulers.Schedulers
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpened
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region

/**
 * Registration region step presenter
 */
class RegistrationV2RegionStepPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val regionProvider: RegionProviderContract,
    private val appConfigProvider: AppConfigSource,
    private val country: Country,
    private val abTestingProvider: AbTestProvider,
    private val coordinator: RegistrationCoordinator,
    val strings: Strings,
) : BaseMoxyPresenter<RegionStepView>(), RegistrationStepActions {

    // Regions
    private var regions: List<Region> = emptyList()

    // Selected region
    private var selectedRegion: Region

    // Selected region was scrolled to
    private var regionsShown: Boolean = false

    // Region change is in progress
    private var isSubmitting: Boolean = false

    /**
     * The form's stored region wins, so returning to this step keeps the earlier pick; the
     * provider's current region is used when the field is missing or empty.
     */
    init {
        // Take region from the form step
        // Or use the current region from provider
        selectedRegion = registrationForm.findField(RegionField::class.java)?.region
            ?: regionProvider.getCurrentRegion()
    }

    /**
     * This runs once per presenter, so the subscription and the analytics event are not repeated
     * when the view is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Initial state
        viewState.run {
            setTitle(strings.getString(R.string.select_region_title))
            // Steps are shown counting from one: index 0 with 4 visible steps gives current_step
            // "1" and total_steps "4".
            setStepTitle(
                strings.formatPairs(
                    R.string.registration_step_title,
                    "current_step" to (registrationStep.index + 1).toString(),
                    "total_steps" to registrationForm.visibleStepCount.toString()
                )
            )
            // On the last step the button reads as register instead of continue.
            if (registrationStep.isLast()) {
                setActionButtonText(strings.getString(R.string.registration_register))
            } else {
                setActionButtonText(strings.getString(R.string.registration_continue))
            }
        }

        // Load regions
        regionProvider
            .observeRegions()
            .subscribeOn(Schedulers.background)
            .observeOnUi()
            .subscribe({ regions ->
                this.regions = regions
                // Each emission re-renders with the current choice, so provider updates keep the
                // user's selection highlighted.
                renderRegions()

                // Later emissions skip the scroll so the list is not pulled back while the user
                // browses.
                if (!regionsShown) {
                    // Scroll to the selected region once
                    scrollToSelectedRegion()
                    regionsShown = true
                }
            }, { onSubmitError(it) })
            .disposeOnDestroy()

        // Log
        Analytics.logEvent(RegistrationFormOpened(registrationStep.index))
    }

    /**
     * On region selector item was clicked.
     */
    fun onRegionSelected(regionViewItem: RegionViewItem) {
        // Only local state changes here; the form and provider are touched on submit.
        selectedRegion = regionViewItem.region
        renderRegions()
    }

    /**
     * On back pressed.
     */
    fun onBackPressed() {
        coordinator.onStepBackPressed(registrationStep.index)
    }

    /**
     * On submit.
     */
    fun submit() {
        // The flag blocks a second changeRegion on a double tap; doFinally clears it after
        // success, error or disposal.
        if (isSubmitting) {
            return
        }
        isSubmitting = true

        // disposeBeforeDetach cancels the request when the view detaches, and the progress
        // transformer switches between progress and button views.
        regionProvider
            .changeRegion(selectedRegion)
            .subscribeOnBackground()
            .observeOnUi()
            .compose(DelayedProgressCompletableTransformer({
                viewState.showProgress()
            }, {
                viewState.showActionButton()
            }))
            .doFinally { isSubmitting = false }
            .subscribe({ onSubmitSucceeded() }, { onSubmitError(it) })
            .disposeBeforeDetach()
    }

    /**
     * These RegistrationStepActions hooks only forward to the matching view commands.
     */
    override fun showProgress() {
        viewState.showProgress()
    }

    override fun showNextButton() {
        viewState.showActionButton()
    }

    private fun scrollToSelectedRegion() {
        // indexOfFirst gives -1 when the chosen region is not in the list, and that value goes to
        // the view unchanged.
        val index = regions.indexOfFirst { it.id == selectedRegion.id }
        viewState.scrollToPosition(index)
    }

    /**
     * Selection is decided by matching id, not object equality, so a fresh Region instance from
     * the provider still shows as selected.
     */
    private fun renderRegions() {
        viewState.showRegions(regions.map {
            RegionViewItem(name = it.name, selected = it.id == selectedRegion.id, region = it)
        })
    }

    /**
     * Order matters: the region is stored and the form refreshed before onStepCompleted, so the
     * next step sees the updated form.
     */
    private fun onSubmitSucceeded() {
        // Store region to the form
        registrationForm.findField(RegionField::class.java)?.region = selectedRegion

        // Enable promo if it is switched on in app config
        registrationForm.setControlGroupEnabled(
            "promo",
            appConfigProvider.getServerConfig().isPromoCodeEnabled
        )

        // Refresh registration form for a given country
        registrationForm.refreshForCountry(country, abTestingProvider, appConfigProvider)

        // Next step
        coordinator.onStepCompleted(registrationStep.index)
    }

    /**
     * The message is the same generic network error whatever the throwable, and this handler
     * serves both loading and submit failures.
     */
    private fun onSubmitError(throwable: Throwable) {
        val errorTitle = strings.getString(R.string.error)
        val errorMessage = strings.getString(R.string.generic_network_error)

        viewState.showErrorDialog(
            title = errorTitle,
            message = errorMessage,
        )
    }
}
