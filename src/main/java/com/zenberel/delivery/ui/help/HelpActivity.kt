/*
 * Opens the help center: the companion builds an intent carrying the tap source and help type, and
 * onCreate reads them back, logs the source and shows the help menu for that type.
 */
package com.zenberel.delivery.ui.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.help.menu.HelpMenuFragment
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.events.HelpIconTap

/**
 * Help center: hosts the help menu of one [HelpType] and the instructions opened from it. The
 * source the help button was tapped in is logged once, when the screen is first created.
 */
class HelpActivity : BaseActivity() {
    companion object {
        private const val EXTRA_SOURCE = "extra.source"
        private const val EXTRA_TYPE = "extra.type"

        /**
         * newIntent is the one builder; createIntent, start and open all route through it, so the
         * extras are set in one place.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, source: HelpEvents.Source, type: HelpType = HelpType.DEFAULT): Intent =
            Intent(context, HelpActivity::class.java)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_TYPE, type)

        @JvmStatic
        fun createIntent(context: Context, source: HelpEvents.Source, type: HelpType): Intent =
            newIntent(context, source, type)

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, source: HelpEvents.Source, type: HelpType = HelpType.DEFAULT) {
            context.startActivity(newIntent(context, source, type))
        }

        /**
         * open always uses HelpType.DEFAULT.
         */
        @JvmStatic
        fun open(context: Context, source: HelpEvents.Source) = start(context, source)
    }

    override val layoutResId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // A null saved state means a first creation; on recreation the restored fragment stays and
        // nothing is logged again.
        if (savedInstanceState == null) {
            (intent.getSerializableExtra(EXTRA_SOURCE) as? HelpEvents.Source)?.let {
                Analytics.logEvent(HelpIconTap(it))
            }
            // A missing or wrongly typed extra falls back to HelpType.DEFAULT instead of failing;
            // a missing source is simply not logged.
            val type = intent.getSerializableExtra(EXTRA_TYPE) as? HelpType ?: HelpType.DEFAULT
            showFragment(HelpMenuFragment.newInstance(type), ScreenAnimation.NONE)
        }
    }
}
