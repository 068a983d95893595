/*
 * Navigation screen that launches the announcement activity through the activity's own intent
 * factory.
 */
package ru.mibetec.ui.announcement

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

class AnnouncementScreen : ActivityScreen {
    override fun createIntent(context: Context): Intent = AnnouncementActivity.createIntent(context)
}
