/*
 * Runs the selfie screen. Its state starts from the courier cached in CourierProvider, and courier
 * updates arrive as CourierUpdated messages. The nested Message, Command and Event types define
 * what the reducer and executor exchange.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import com.talledor.base.tea.Component
import com.talledor.base.tea.Store
import java.io.File
import kotlinx.coroutines.rx2.asFlow
import io.reactivex.Single
import kotlinx.coroutines.launch
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier

class SelfieStore(
    private val courierProvider: CourierProvider,
    reducer: SelfieReducer,
    executor: SelfieExecutor,
    stateMapper: Component<SelfieState, SelfieViewState>,
    runtime: Store.Runtime,
) : Store<SelfieState, SelfieViewState, SelfieStore.Message, SelfieStore.Command, SelfieStore.Event>(
    reducer = reducer,
    executor = executor,
    stateMapper = stateMapper,
    runtime = runtime
) {
    override fun initialState(): SelfieState {
        // The !! throws if no courier is cached when the store is created, so a courier must be
        // loaded before this screen opens.
        return SelfieState(model = courierProvider.getCourier3()!!)
    }

    override fun onAttach() {
        launch {
            courierProvider
                .observeCourier()
                .switchMapSingle { it.value?.let { Single.just(it) } ?: Single.never() }
                .observeOnUi()
                .asFlow()
                .collect { dispatch(Message.CourierUpdated(it)) }
        }
    }

    /**
     * Messages models something happed inside or outside of the Store
     */
    sealed interface Message {
        object HelpClicked : Message
        data class CourierUpdated(val model: Courier): Message
        object BackClicked: Message
        data class ImageReceived(val file: File) : Message
        object ProgressDelayed : Message
        object SelfieClicked : Message
        object UploadFinished : Message
    }

    sealed interface Command {
        data class UploadFile(val file: File) : Command
        object OpenCamera : Command
        object Dismiss : Command
        object OpenHelp : Command
    }

    sealed interface Event {
        object ShowCamera : Event
        data class ShowSnack(val message: String, val style: SnackbarPlus.Style) : Event
    }
}
