/*
 * Hosts the announcement flow by inflating the activity layout and, on a fresh start only, opening
 * the flow fragment into the container with no animation.
 */
package ru.mibetec.ui.announcement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import my.delivery.R.id as AnnouncementIds
import my.delivery.R.layout as AnnouncementLayouts
import app.ui.BaseActivity
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.ui.announcement.flow.AnnouncementFlowFragment

class AnnouncementActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, AnnouncementActivity::class.java)
    }

    /**
     * Id of the container view, handed to the base activity.
     */
    override val layoutResId: Int = AnnouncementIds.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AnnouncementLayouts.activity_announcement)
        // With saved state the empty let block runs, so openScreen is called only on first
        // creation and a second flow fragment is not added on recreation.
        savedInstanceState?.let {
        } ?: openScreen(AnnouncementFlowFragment.newInstance(), ScreenAnimation.NONE)
    }
}
