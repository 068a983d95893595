package screens

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragment
import my.delivery.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The profile tab with its settings list open, as the profile's settings item opens it (start-up popups passed). */
fun openProfileSettings(): ActivityController<MainActivity> {
    val main = Screens.launch<MainActivity>(MainActivity.buildIntent(Screens.app, MainPath.Profile(ProfilePath.Root)))
    main.newIntent(MainActivity.buildIntent(Screens.app, MainPath.Profile(ProfilePath.Settings.Root)))
    Screens.pump()
    while (shadowOf(main.get()).nextStartedActivity != null) Unit // the main screen's start-up popups
    return main
}

/** The settings list of the profile tab. */
fun settingsList(main: MainActivity): RecyclerView =
    Screens.fragments(main).first { it is ProfileSettingsFragment }.requireView().requireViewById(R.id.recycler)

/** Scrolls the list until it shows [text]. */
fun scrollTo(list: RecyclerView, text: String) {
    for (i in 0 until list.adapter!!.itemCount) {
        if (text in Screens.texts(list)) return
        list.scrollToPosition(i)
        Screens.pump(2)
    }
}

/** Taps the settings section titled [title] (scrolling the list to it) and starts the screen it opens. */
fun openSettingsSection(main: MainActivity, title: String): FragmentActivity {
    val list = settingsList(main)
    scrollTo(list, title)
    Screens.click(list, title)
    return Screens.start(shadowOf(main).nextStartedActivity)
}

/** The view and every view under it. */
fun descendants(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())
