/*
 * Compose-based announcement screen that collects the view model's state and renders it. Link
 * taps, checkbox changes and the agree button are routed back to the view model, which holds all
 * logic. Effects have no handling.
 */
package ru.mibetec.ui.announcement.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.ui.announcement.announcement.view.AnnouncementLayout

class AnnouncementFragment : BaseMvvmFragment<AnnouncementViewModel, AnnouncementViewModel.AnnouncementEffect>() {
    companion object {
        fun newInstance() = AnnouncementFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView {
        // Recomposes on each state the view model publishes, such as after the checkbox toggles.
        val state by viewModel.stateFlow.collectAsState()

        // Each callback is remembered with the fragment as key, so the same lambda instances
        // survive recomposition.
        AnnouncementLayout(
            state = state,
            linkClick = remember(this@AnnouncementFragment) { { url: String -> viewModel.openUrl(url) } },
            checkBoxCheckedChanged = remember(this@AnnouncementFragment) { { checked: Boolean -> viewModel.setSubmitEnabled(checked) } },
            agreeClick = remember(this@AnnouncementFragment) { { viewModel.close() } }
        )
    }

    /**
     * Does nothing with any effect.
     */
    override fun handleEffect(eff: AnnouncementViewModel.AnnouncementEffect) { }
}
