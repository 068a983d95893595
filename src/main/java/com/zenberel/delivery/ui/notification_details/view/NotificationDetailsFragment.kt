/*
 * Hosts the notification details screen. newInstance stores the Notification in the arguments
 * Bundle under the "notification" key, and the notification property reads it back through
 * SerializableArgumentDelegate. onCreateView renders NotificationDetailsLayout with the fragment's
 * viewModel. Effects are ignored, and back presses are sent to viewModel.close().
 */
package com.zenberel.delivery.ui.notification_details.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsViewModel
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsViewModel.Actions
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotificationDetailsFragment :
  BaseMvvmFragment<NotificationDetailsViewModel, Actions>() {

  companion object {

    fun newInstance(notification: Notification): NotificationDetailsFragment {
      val fragment = NotificationDetailsFragment()
      val args = Bundle()
      args.putSerializable("notification", notification)
      fragment.arguments = args
      return fragment
    }
  }

  override val screen: Screen
    get() = AnalyticsScreens.notificationDetails

  /**
   * Read from the arguments on every access. requireArguments throws if no arguments were set, and
   * the cast throws if the key is absent or holds another type.
   */
  internal val notification: Notification by SerializableArgumentDelegate("notification")

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = createComposeView {
    NotificationDetailsLayout(viewModel)
  }

  override fun handleEffect(eff: Actions) {
  }

  /**
   * Returns true whatever close() does, leaving the closing to the view model.
   */
  override fun onBackPressed(): Boolean {
    viewModel.close()
    return true
  }

  class SerializableArgumentDelegate(private val key: String) :
    ReadWriteProperty<Fragment, Notification> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Notification {
      val value = thisRef.requireArguments().getSerializable(key)
      return value as Notification
    }

    /**
     * Writes into the existing arguments Bundle, so arguments must already be set.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Notification) {
      thisRef.requireArguments().putSerializable(key, value)
    }
  }
}
