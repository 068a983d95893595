/*
 * Drives the subsidy selection step. On first attach it loads the subsidy list, keeps the user's
 * checkbox choices in selectedSubsidies and noSubsidiesChecked, and rebuilds the whole adapter
 * list after every change. The two kinds of choice exclude each other: checking a subsidy clears
 * the no-subsidies flag, and checking no-subsidies unchecks every loaded subsidy. Pressing next
 * shows a warning, submits the checked subsidies, or asks the user to choose. A successful submit
 * marks the repository as selected and closes the coordinator. Both Rx chains are disposed before
 * the presenter is destroyed.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidy
import coordination.SubsidiesCoordinator
import items.GovernmentSubsidyItem
import items.NoSubsidiesItem
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import subsidies.SubsidiesRepository

class GovernmentSubsidiesPresenter(
    private val coordinator: SubsidiesCoordinator,
    private val shouldShowRegistrationSteps: Boolean,
    private val shouldDisplaySubsidiesWarning: Boolean,
    private val subsidiesProvider: SubsidiesRepository,
    private val strings: Strings
) : BaseMoxyPresenter<GovernmentSubsidiesView>() {

    /**
     * Stays empty until loadSubsidies succeeds, so a render or submit before then has no subsidy
     * rows.
     */
    private var subsidies = emptyList<GovernmentSubsidy>()
    /**
     * Holds the checked state per subsidy id. An id is seeded from the subsidy's isActive flag
     * only when first rendered, so the user's choices survive a retry reload.
     */
    private val selectedSubsidies = hashMapOf<Long, Boolean>()
    private var noSubsidiesChecked: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadSubsidies()

        if (!shouldShowRegistrationSteps) {
            viewState.hideRegistrationSteps()
        }
    }

    // region Actions

    private fun loadSubsidies() {
        // Loading is shown once subscribed; the result either fills the list or shows the error
        subsidiesProvider.subsidyList
            .retrieveCurrentData()
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe { viewState.showSubsidiesLoading() }
            .subscribe(
                { subsidyTypes ->
                    subsidies = subsidyTypes
                    renderSubsidies()
                },
                { error ->
                    viewState.showSubsidiesError(error)
                }
            )
            .disposeBeforeDestroy()
    }

    /**
     * Rebuilds the full list on each call, with one row per subsidy and the no-subsidies row last;
     * for example, two subsidies give three items.
     */
    private fun renderSubsidies() {
        val adapterItems = mutableListOf<ViewTypedAdapter>()

        adapterItems += subsidies.map { subsidy ->
            GovernmentSubsidyItem(
                subsidyId = subsidy.id,
                title = subsidy.title,
                isChecked = selectedSubsidies.getOrPut(subsidy.id) { subsidy.isActive }
            )
        }

        adapterItems += NoSubsidiesItem(
            text = strings.getString(R.string.government_subsidies_no_subsidies),
            isChecked = noSubsidiesChecked
        )

        viewState.showSubsidies(adapterItems)
    }

    private fun submitActiveSubsidies() {
        // Keeps only loaded subsidies whose id maps to true; an id that was never rendered counts
        // as unchecked.
        val activeSubsidies = subsidies.filter { subsidy -> selectedSubsidies[subsidy.id] ?: false }

        // Progress is shown on subscribe and hidden when the request ends
        subsidiesProvider.submitSubsidies(activeSubsidies)
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe { viewState.showNextStepProgress() }
            .doFinally { viewState.hideNextStepProgress() }
            .subscribe(
                {
                    // isSubsidiesSelected is set only after the server call succeeds, just before
                    // the coordinator closes this step.
                    subsidiesProvider.isSubsidiesSelected = true
                    coordinator.close()
                },
                {
                    // The Throwable is not shown; the user always sees the same server-error
                    // string.
                    viewState.showNextStepError(strings.getString(R.string.self_employed_registration_server_error))
                }
            )
            .disposeBeforeDestroy()
    }

    // endregion

    // region Input

    fun onSubsidyCheckedChanged(subsidyId: Long, checked: Boolean) {
        selectedSubsidies[subsidyId] = checked

        // Only checking a subsidy clears no-subsidies; unchecking one leaves the flag as it is.
        if (checked && noSubsidiesChecked) {
            noSubsidiesChecked = false
        }

        renderSubsidies()
    }

    fun onNoSubsidiesCheckedChanged(checked: Boolean) {
        noSubsidiesChecked = checked

        // Only checking no-subsidies clears the subsidies; unchecking it leaves every subsidy
        // unchecked.
        if (checked) {
            subsidies.forEach { selectedSubsidies[it.id] = false }
        }

        renderSubsidies()
    }

    fun onNextStepClicked() {
        // Collects the titles of checked ids that exist in the loaded list; mapNotNull drops ids
        // that have no matching subsidy.
        val selectedSubsidyTitles = selectedSubsidies
            .filter { it.value }
            .keys
            .mapNotNull { subsidyId -> subsidies.firstOrNull { it.id == subsidyId }?.title }

        // Checked subsidies take priority, then the no-subsidies flag, and otherwise an error is
        // shown. For example, with nothing checked and no-subsidies set, an empty list is
        // submitted.
        if (selectedSubsidyTitles.isNotEmpty()) {
            if (shouldDisplaySubsidiesWarning) {
                // Each title becomes its own dash-prefixed line, so subsidies A and B produce two
                // lines inside the warning text.
                val warningDescription = strings.getFormattedString(
                    R.string.government_subsidies_danger_warning_description,
                    selectedSubsidyTitles.joinToString("\n") { "— $it" }
                )

                viewState.showSubsidiesDangerWarning(warningDescription)
            } else {
                submitActiveSubsidies()
            }
        } else if (noSubsidiesChecked) {
            submitActiveSubsidies()
        } else {
            val message = strings.getFormattedString(
                R.string.government_subsidies_not_selected,
                strings.getString(R.string.government_subsidies_no_subsidies)
            )
            viewState.showMustSelectSubsidiesError(message)
        }
    }

    /**
     * Submits directly, without the checks in onNextStepClicked.
     */
    fun onSubsidiesConfirmed() {
        submitActiveSubsidies()
    }

    fun onRetryClicked() {
        loadSubsidies()
    }

    // endregion
}
