/*
 * Loads the unread announcements when the first view attaches and keeps them in unread, the
 * current one first. Each screen reads the head through getAnnouncement; its close marks the head
 * read, drops it, then shows the next screen or closes the flow. A failed load or mark closes the
 * flow too.
 */
package ru.mibetec.ui.announcement.flow

import com.zenberel.delivery.model.announcement.AnnouncementGateway
import com.zenberel.delivery.model.announcement.local.Announcement
import io.reactivex.android.schedulers.AndroidSchedulers
import navigation.Router
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.ui.announcement.announcement.AnnouncementCoordinator
import ru.mibetec.ui.announcement.announcement.AnnouncementFragmentFactory

/**
 * Shows the unread announcements one after another. Each one is marked read when the courier
 * agrees to it; after the last one the flow closes.
 */
class AnnouncementFlowPresenter(
    router: Router,
    private val announcementProvider: AnnouncementGateway,
) : BaseMoxyFlowPresenter<AnnouncementFlowView>(router), AnnouncementCoordinator {

    private var unread: List<Announcement> = emptyList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        announcementProvider.loadUnreadAnnouncements()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ announcements ->
                unread = announcements
                if (unread.isEmpty()) viewState.close() else router.replaceScreen(AnnouncementFragmentFactory())
            }, { viewState.close() })
            .disposeOnDestroy()
    }

    /**
     * Kotlin's first() throws on an empty list; a screen is only put up after a check that unread
     * is non-empty.
     */
    override fun getAnnouncement(): Announcement = unread.first()

    override fun openUrl(url: String) {
        viewState.openUrl(url)
    }

    override fun close() {
        // With nothing left there is nothing to mark, so the flow just closes.
        val current = unread.firstOrNull() ?: return viewState.close()
        announcementProvider.markAsRead(current)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                unread = unread.drop(1)
                if (unread.isEmpty()) viewState.close() else router.replaceScreen(AnnouncementFragmentFactory())
            }, { viewState.close() })
            .disposeOnDestroy()
    }
}
