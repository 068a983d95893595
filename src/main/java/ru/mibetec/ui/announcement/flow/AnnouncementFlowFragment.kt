/*
 * Hosts the announcement flow: the presenter comes from the injected provider, each announcement
 * screen goes into the container of the announcement layout, and the presenter's one-time commands
 * open a link or end the activity.
 */
package ru.mibetec.ui.announcement.flow

import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.openUrl

/**
 * The flow of [ru.mibetec.ui.announcement.AnnouncementActivity]: the unread announcements, one
 * screen each.
 */
class AnnouncementFlowFragment : BaseMoxyFlowFragment<AnnouncementFlowPresenter>(), AnnouncementFlowView {
    companion object {
        fun newInstance() = AnnouncementFlowFragment()
    }

    override val presenter: AnnouncementFlowPresenter by moxyPresenter { presenterProvider.get() }

    override val layoutId: Int = R.layout.activity_announcement

    override val containerId: Int
        get() = R.id.container

    override fun openUrl(url: String) {
        requireContext().openUrl(url)
    }

    override fun close() {
        // activity is null once the fragment is detached, and then there is nothing to finish.
        activity?.finish()
    }
}
