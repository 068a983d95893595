/*
 * Chooses how the migration popup is presented: createScreen routes the REQUIRED phase to
 * MigrationRequiredActivity and every other phase, HIDDEN included, to a bottom-panel flow
 * fragment that hosts MigrationPopupFragment. Both paths carry the same MigrationPopup into the
 * fragment, either through newInstance or through the activity intent.
 */
package com.zenberel.delivery.ui.migration

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import my.delivery.R
import model.MigrationPopup
import ru.mibetec.base.ui.base.FlowScreen
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

interface MigrationPopupScreen {

    companion object {

        fun createScreen(migrationPopup: MigrationPopup): Screen {
            return when (migrationPopup.phase) {
                MigrationPopupPhase.REQUIRED -> {
                    RequiredActivityScreen(migrationPopup = migrationPopup)
                }
                else -> {
                    MigrationPopupOptionalScreen(migrationPopup = migrationPopup)
                }
            }
        }
    }

    class MigrationPopupOptionalScreen(val migrationPopup: MigrationPopup) : FlowScreen {

        /**
         * The inner FragmentScreen lambda creates a new MigrationPopupFragment each time the panel
         * asks for its content, with the popup placed in its arguments.
         */
        override fun createFragment(factory: FragmentFactory): TrivialBottomPanelFlowFragment {
            return TrivialBottomPanelFlowFragment.newInstance(
                {
                    FragmentScreen {
                        MigrationPopupFragment.newInstance(migrationPopup)
                    }
                },
                backgroundRes = R.drawable.bg_migration_popup,
            )
        }
    }

    /**
     * Private, so the activity route is reachable only through createScreen in the REQUIRED phase.
     */
    private class RequiredActivityScreen(private val migrationPopup: MigrationPopup) : ActivityScreen {

        override fun createIntent(context: Context): Intent {
            return MigrationRequiredActivity.createIntent(context, migrationPopup)
        }
    }
}
