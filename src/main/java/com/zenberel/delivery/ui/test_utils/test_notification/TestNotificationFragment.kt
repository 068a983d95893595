/*
 * Shows a debug screen that lists every AppNotificationChannel value, and tapping a row posts a
 * sample notification on that channel. onViewCreated first builds the adapter with the click
 * callback, then submits one NotificationChannelItem per value, and finally wires the
 * RecyclerView. A click creates the channel and then hands fixed title and text, an intent for
 * TestUtilsActivity and the channel to NotificationDisplayer.
 */
package com.zenberel.delivery.ui.test_utils.test_notification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ApiUrlBinding as ApiUrlFragmentBinding
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.display.NotificationDisplayer
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity
import items.NotificationChannelItem
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class TestNotificationFragment : BaseFragment() {

    /**
     * The layout comes from ApiUrlBinding under an alias, and this screen uses only its
     * activityBar and recyclerView.
     */
    private val binding: ApiUrlFragmentBinding by viewBinding(ApiUrlFragmentBinding::inflate)
    private var adapter: NotificationChannelAdapter? = null

    override val screen: Screen get() = OtherScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle("Test notification")

        adapter = NotificationChannelAdapter { channel -> showTestNotification(channel) }

        val items = AppNotificationChannel.values().map { NotificationChannelItem(it) }
        // The non-null assertion holds because the adapter was assigned just above.
        adapter!!.submitListWithDiff(items)

        // Rows are laid out vertically with a divider between each pair.
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun showTestNotification(channel: AppNotificationChannel) {
        // The channel is created before posting, because on Android 8 and later a notification is
        // not shown on a channel that does not exist.
        channel.createChannel()
        // This intent is passed to the displayer together with the channel.
        val intent = Intent(requireContext(), TestUtilsActivity::class.java)

        NotificationDisplayer.getInstance().show(
            requireContext(),
            "Notification title",
            "This is a test notification",
            intent,
            channel
        )
    }

    companion object {
        fun newInstance(): TestNotificationFragment {
            return TestNotificationFragment()
        }
    }
}
