/*
 * Full-screen dialog that pages through an onboarding's screens and carries out whatever the
 * presenter commands. The onboarding comes from the arguments bundle, setScreens builds the pager
 * adapter once per view, and the adapter reports each primary page back to the presenter. The
 * presenter answers with calls such as showScreen, disablePaging or close. The paging lock, next
 * button, black background and back key all defer to the presenter, and this fragment only toggles
 * views and starts MainActivity at a path.
 */
package com.zenberel.delivery.ui.onboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.binding.OnboardingDialogFragmentBinding
import com.zenberel.delivery.model.onboarding.local.OnboardingScreenType
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImageFragment
import com.zenberel.delivery.ui.onboarding.regular.OnboardingRegularScreenFragment
import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoScreenFragment
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import com.zenberel.utils.fadeIn
import com.zenberel.utils.fadeOut
import moxy.ktx.moxyPresenter
import onboarding.Onboarding
import onboarding.OnboardingScreen
import ru.mibetec.base.ui.base.BaseMoxyDialogFragment
import ru.mibetec.base.utils.openUrl
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screens

class OnboardingDialogFragment : BaseMoxyDialogFragment<OnboardingPresenter>(), OnboardingView {
    companion object {
        @JvmStatic
        fun newInstance(onboarding: Onboarding): OnboardingDialogFragment =
            OnboardingDialogFragment().apply {
                // The onboarding property reads this key back lazily and asserts it with !!, so
                // every instance should be built through newInstance.
                arguments = Bundle().apply {
                    putParcelable("onboarding", onboarding)
                }
            }
    }

    /**
     * Null until setScreens runs for the current view and cleared in onDestroyView, so a recreated
     * view builds a fresh adapter when setScreens is replayed.
     */
    private var adapter: ScreensAdapter? = null

    /**
     * Read lazily, so the presenter factory can read it once arguments are set; it throws if the
     * fragment was created without the onboarding argument.
     */
    val onboarding: Onboarding by lazy {
        requireArguments().getParcelable<Onboarding>("onboarding")!!
    }
    private val binding by viewBinding(OnboardingDialogFragmentBinding::inflate)

    override val presenter: OnboardingPresenter by moxyPresenter { presenterProvider.get() }

    override fun showScreen(screen: OnboardingScreen) {
        val currentPage = binding.viewPager.currentItem
        // This relies on setScreens having run first, which onAttachView in the presenter
        // guarantees. indexOf matches by equality: for example, from page 0, the screen at index 2
        // scrolls smoothly to page 2, and that page then reaches the presenter through
        // setPrimaryItem.
        val newPage = adapter!!.screens.indexOf(screen)

        if (currentPage != newPage) {
            binding.viewPager.setCurrentItem(newPage, true)
        }
    }

    override fun showNextButton() {
        binding.closeButton.visibility = View.VISIBLE
    }

    override fun showBlackBackground() {
        binding.blackBackground.fadeIn()
    }

    override fun setScreens(screens: List<OnboardingScreen>) {
        // Only the first call per view builds the adapter, and later calls are ignored, so the
        // pager keeps its position and fragments.
        if (adapter == null) {
            adapter = ScreensAdapter(childFragmentManager, screens)
            binding.viewPager.adapter = adapter
            binding.pageControl.pagesCount = screens.size
        }
    }

    override fun openUrl(url: String) {
        requireContext().openUrl(url)
    }

    /**
     * Unlocking shows the page indicator and hides lockedView; disablePaging does the reverse
     * while a video screen is still locked.
     */
    override fun enablePaging() {
        binding.viewPager.setPagingEnabled(true)
        binding.pageControl.visibility = View.VISIBLE
        binding.lockedView.visibility = View.INVISIBLE
    }

    override fun openAvailableOrders() {
        MainActivity.startWithPath(requireContext(), MainPath.Orders.Available)
    }

    override fun close() {
        dismiss()
    }

    override fun hideNextButton() {
        binding.closeButton.visibility = View.INVISIBLE
    }

    override fun disablePaging() {
        binding.viewPager.setPagingEnabled(false)
        binding.pageControl.visibility = View.INVISIBLE
        binding.lockedView.visibility = View.VISIBLE
    }

    override fun openTimeslots() {
        MainActivity.startWithPath(requireContext(), MainPath.Timeslots(TimeslotsPath.Root))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onDestroyView() {
        // Cleared before super so the adapter tied to this view's pager is dropped and the next
        // view gets its own.
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(Screens.ONBOARDING)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog window exists, so the layout's own background shows
        // instead of the default window frame, over the whole screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps up to five pages on each side of the current one attached, so neighbouring screens
        // are not rebuilt while paging.
        binding.viewPager.offscreenPageLimit = 5
        // The close button is the one the presenter shows as the next button on the last unlocked
        // screen, and tapping it finishes the onboarding.
        binding.closeButton.setOnClickListener { presenter.finish() }

        setupBackKeyListener()
    }

    private fun setupBackKeyListener() {
        // The root view must be focusable and focused to receive key events, otherwise the
        // listener below never fires.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Returning true consumes back key events, so the dialog's default cancel does not run and
        // only the presenter decides what back does; other keys pass through.
        requireView().setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                presenter.onBackPressed()
                true
            } else {
                false
            }
        }
    }

    override fun hideBlackBackground() {
        binding.blackBackground.fadeOut()
    }

    /**
     * Pager adapter over the presenter's screen list; the fragment class for each page is chosen
     * by screen type, and the screen is passed through its newInstance.
     */
    private inner class ScreensAdapter(
        fragmentManager: FragmentManager,
        val screens: List<OnboardingScreen>
    ) : FragmentPagerAdapter(
        fragmentManager,
        // Only the current page's fragment is resumed
        1
    ) {
        override fun getCount(): Int = screens.size

        override fun getItem(position: Int): Fragment {
            val screen = screens[position]
            return when (screen.type) {
                OnboardingScreenType.REGULAR -> OnboardingRegularScreenFragment.newInstance(screen)
                OnboardingScreenType.FULLSCREEN_IMAGE -> OnboardingFullscreenImageFragment.newInstance(screen)
                OnboardingScreenType.VIDEO -> OnboardingVideoScreenFragment.newInstance(screen)
            }
        }

        /**
         * The pager calls this whenever it sets the primary page, not only on page changes; the
         * presenter ignores repeats of the current screen, and the indicator follows the same
         * position.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            presenter.onScreenSelected(screens[position])
            binding.pageControl.selectedPage = position
        }
    }
}
