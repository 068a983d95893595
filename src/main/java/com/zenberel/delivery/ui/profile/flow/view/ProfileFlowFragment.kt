/*
 * Hosts the profile flow on the profile tab, reading a start path and an optional notification
 * from its arguments. newInstance writes both under the keys the property delegates read, and
 * openFlow forwards a path and notification to the store as an OpenPathMessage.
 */
package com.zenberel.delivery.ui.profile.flow.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FlowFragmentBinding as FragmentFlowBinding
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.profile.flow.store.ProfileStore
import com.zenberel.utils.nullableStringArgument
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import my.delivery.R
import flow.RouteFlowView
import ru.mibetec.base.ui.base.BaseTeaFlowFragment
import ru.mibetec.base.utils.viewBinding

class ProfileFlowFragment : BaseTeaFlowFragment<ProfileStore, ProfileStore.ProfileEvent>(), RouteFlowView {
    private val binding by viewBinding(FragmentFlowBinding::inflate)
    /**
     * newInstance leaves this key out of the bundle entirely when the path it receives is null.
     */
    internal val initialPath: String? by nullableStringArgument("initial_path")
    internal val notification: Notification? by ProfileFlowFragment.SerializableArgumentDelegate(
        "notification"
    )
    override val containerId: Int
        get() = R.id.container

    fun openFlow(path: String, notification: Notification?) {
        store.dispatch(ProfileStore.ProfileMessage.OpenPathMessage(path, notification))
    }

    override val tab: MainTab
        get() = MainTab.PROFILE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun handleEffect(eff: ProfileStore.ProfileEvent) {
    }

    companion object {
        fun newInstance(initialPath: String?, notification: Notification?): ProfileFlowFragment {
            val fragment = ProfileFlowFragment()
            val args = Bundle()
            if (initialPath != null) {
                args.putString("initial_path", initialPath)
            }
            // Written even when null, so the key is present in every bundle built here and reads
            // back as null through the delegate.
            args.putSerializable("notification", notification)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Delegate over the fragment's arguments bundle: reads cast the stored Serializable to
     * Notification, and writes put the value back into the same bundle under key. requireArguments
     * throws IllegalStateException when no arguments are set, so a fragment given no arguments
     * fails on first access.
     */
    class SerializableArgumentDelegate(
        private val key: String
    ) : ReadWriteProperty<Fragment, Notification?> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): Notification? {
            return thisRef.requireArguments().getSerializable(key) as Notification?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Notification?) {
            thisRef.requireArguments().putSerializable(key, value)
        }
    }
}
