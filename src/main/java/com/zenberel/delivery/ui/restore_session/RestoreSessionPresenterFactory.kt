/*
 * Builds a RestoreSessionPresenter whose coordinator is not passed in but found on an ancestor
 * fragment. createPresenter searches the parent chain once, when it is called, and hands the first
 * match, the context and the legacy session source to the presenter constructor.
 */
package com.zenberel.delivery.ui.restore_session

import android.content.Context
import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.restore_session.LegacySessionSource
import coordinator.RestoreSessionCoordinator
import presentation.PresenterFactory
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class RestoreSessionPresenterFactory :
    PresenterFactory<RestoreSessionFragment>() {

    /**
     * The search starts at the parent, so the fragment itself is never checked. With no parent the
     * sequence is empty and creation fails with an IllegalStateException naming the fragment
     * class.
     */
    fun createPresenter(
        fragment: RestoreSessionFragment,
        context: Context,
        restoreSessionProvider: LegacySessionSource
    ): RestoreSessionPresenter {
        // Walks up the parent fragments until one exposes a presenter, store or view model acting as the coordinator
        val coordinator = generateSequence<Fragment>(fragment.parentFragment) { it.parentFragment }
            .firstNotNullOfOrNull {
                // Each ancestor is checked in a fixed order: Moxy presenter, then TEA store, then
                // MVVM view model. The first one that implements RestoreSessionCoordinator is
                // used, and ancestors further up are not visited.
                val presenter = (it as? BaseMoxyFragment<*>)?.presenter
                    ?: (it as? BaseMoxyDialogFlowFragment<*>)?.presenter
                if (presenter is RestoreSessionCoordinator) {
                    return@firstNotNullOfOrNull presenter
                }
                val store = (it as? BaseTeaFragment<*, *>)?.store
                if (store is RestoreSessionCoordinator) {
                    return@firstNotNullOfOrNull store
                }
                (it as? BaseMvvmFragment<*, *>)?.viewModel as? RestoreSessionCoordinator
            } ?: error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")

        return RestoreSessionPresenter(
            coordinator,
            context,
            restoreSessionProvider,
        )
    }
}
