/*
 * Runs the district choice as a small state machine with three states: loading, a loaded list with
 * an optional selected district, or a failure. Every assignment to state re-renders the view, so
 * the handlers only compute the next state. Districts are fetched on first attach and fetched
 * again only from Failure when retry is pressed. Confirming sends the selection to the provider
 * and leaves the screen on success.
 */
package ru.mibetec.ui.district

import district.District
import district.DistrictId
import kotlin.properties.Delegates
import ru.mibetec.base.ui.adapter.items.progress.ProgressItem
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.items.message.MessageItem
import ru.mibetec.base.ui.adapter.items.retry.RetryItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.district.DistrictProvider
import my.delivery.R

class DistrictPresenter(
    private val coordinator: DistrictCoordinator,
    private val provider: DistrictProvider,
    private val strings: Strings
) : BaseMoxyPresenter<DistrictView>() {

    private sealed interface State {
        data class Loading(val active: Boolean) : State
        data class Districts(
            val districts: List<District>,
            val selectedDistrictId: DistrictId? = null,
            val isSettingPreferred: Boolean = false,
        ) : State

        data class Failure(val throwable: Throwable) : State
    }

    /**
     * The observer renders after every assignment, even when the new value is equal to the old
     * one. The initial inactive Loading is not rendered, and it marks that no request has started
     * yet.
     */
    private var state: State by Delegates.observable<State>(State.Loading(active = false)) { _, _, state ->
        renderState(state)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        fetchRegionDistricts(state)

        with(viewState) {
            showTexts(
                title = strings.getString(R.string.district_title),
                confirmButtonText = strings.getString(R.string.district_confirm),
                skipButtonText = strings.getString(R.string.district_skip)
            )
        }
    }

    fun onConfirmPressed() {
        confirmSelection(state)
    }

    fun onDistrictSelected(districtId: DistrictId) {
        state = selectDistrict(districtId, state)
    }

    fun onRetryPressed() {
        val curState = state
        if (curState is State.Failure) {
            // The state is reset to inactive Loading first because fetchRegionDistricts accepts no
            // other state. This assignment also shows the progress row.
            state = State.Loading(active = false)
            fetchRegionDistricts(state)
        }
    }

    fun onBackPressed() {
        coordinator.onBack()
    }

    private fun fetchRegionDistricts(state: State) {
        // Start loading only when no request is already in flight
        if (state !is State.Loading || state.active) return

        provider.fetch()
            .observeOnUi()
            .doOnSubscribe { this.state = State.Loading(active = true) }
            .subscribe(
                { this.state = State.Districts(it) },
                {
                    this.state = State.Failure(it)
                    // A failure shows both a retry row and an error snackbar.
                    viewState.showError(strings.getString(R.string.district_error))
                }
            )
            .disposeOnDestroy()
    }

    private fun confirmSelection(state: State) {
        // A confirm press is ignored if no district is selected or a save is still running.
        if (state !is State.Districts
            || state.selectedDistrictId == null
            || state.isSettingPreferred
        ) return

        provider.selectDistrict(state.selectedDistrictId.value)
            .observeOnUi()
            .doOnSubscribe { this.state = state.copy(isSettingPreferred = true) }
            .doOnTerminate { this.state = state.copy(isSettingPreferred = false) }
            .subscribe(
                { coordinator.onBack() },
                { viewState.showError(strings.getString(R.string.district_error)) }
            )
            .disposeOnDestroy()
    }

    private fun selectDistrict(districtId: DistrictId, state: State): State {
        return if (state is State.Districts) {
            // While a save is running, the same state is returned, which still re-renders the
            // unchanged list.
            if (state.isSettingPreferred) state
            else state.copy(selectedDistrictId = districtId)
        } else {
            state
        }
    }

    private fun renderState(state: State) {
        val items = when (state) {
            is State.Loading -> listOf(ProgressItem)
            is State.Failure -> listOf(RetryItem(strings.getString(R.string.district_error)))
            is State.Districts -> {
                if (state.districts.isEmpty()) {
                    // An empty result shows a message row instead of district rows.
                    listOf(MessageItem(strings.getString(R.string.district_empty)))
                } else {
                    state.districts.map {
                        DistrictItem(
                            id = it.id,
                            name = it.name,
                            selected = it.id == state.selectedDistrictId
                        )
                    }
                }
            }
        }

        with(viewState) {
            // In Loading or Failure, the controls are hidden and confirm is disabled. In
            // Districts, confirm is enabled only once a district is selected.
            setConfirmEnabled(state is State.Districts && state.selectedDistrictId != null)
            showControls(state is State.Districts)
            showDistricts(items)
        }
    }
}
