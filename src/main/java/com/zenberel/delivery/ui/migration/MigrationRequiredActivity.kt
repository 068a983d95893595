/*
 * Hosts MigrationPopupFragment full-screen for the REQUIRED phase: createIntent packs the popup
 * into the intent, and onCreate unpacks it and places the fragment without animation.
 */
package com.zenberel.delivery.ui.migration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import my.delivery.R
import model.MigrationPopup
import ru.mibetec.base.ui.base.ScreenAnimation

class MigrationRequiredActivity : BaseActivity() {

    override val layoutResId: Int = R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the activity is started without the extra, so it must be launched
        // through createIntent.
        val migrationPopup = intent?.extras?.getParcelable<MigrationPopup>(ARG_MIGRATION_POPUP)!!

        setContentView(R.layout.migration_required_activity)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = MigrationPopupFragment.newInstance(migrationPopup)
            replaceFragment(
                fragment,
                ScreenAnimation.NONE
            )
        }
    }

    companion object {

        private const val ARG_MIGRATION_POPUP = "migration_popup"

        fun createIntent(context: Context, migrationPopup: MigrationPopup): Intent {
            val intent = Intent(context, MigrationRequiredActivity::class.java)
            intent.putExtra(ARG_MIGRATION_POPUP, migrationPopup)
            return intent
        }
    }
}
