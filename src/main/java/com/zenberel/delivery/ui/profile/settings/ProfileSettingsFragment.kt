/*
 * Shows the profile settings list and acts as the view for ProfileSettingsPresenter. The presenter
 * is attached in onStart and detached in onStop, pushes list items through showItems, and asks the
 * fragment to open screens, show the logout dialog or leave after logout. A RecyclerView adapter
 * maps each item type id to a holder, and its clicks go back to the presenter or start a phone
 * call. An optional focused section tag comes from arguments or saved state and is handed to the
 * presenter once after it attaches.
 */
package com.zenberel.delivery.ui.profile.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.MultiTypeAdapter
import app.ui.binding.ProfileSettingsBinding as ProfileSettingsFragmentBinding
import com.zenberel.delivery.databinding.ProfileSettingsItemLogoutBinding
import com.zenberel.delivery.databinding.ProfileSettingsItemSectionBinding
import com.zenberel.delivery.databinding.ProfileSettingsItemSupportBinding
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageActivity
import com.zenberel.delivery.ui.expandable.ExpandableContainer
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormActivity
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import com.zenberel.utils.startCallIntent
import my.delivery.R
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.adapter.BaseViewHolder
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.setTextOrEmpty
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.ProfileSettings
import ru.mibetec.model.analytics.screens.Screen

class ProfileSettingsFragment : BaseFragment(),
    ProfileSettingsView {

    /**
     * Must be assigned before onStart runs, because attachView is called there and the row and
     * dialog callbacks call it.
     */
    lateinit var presenter: ProfileSettingsPresenter

    private val binding by viewBinding(ProfileSettingsFragmentBinding::inflate)

    /**
     * Tag of a section to select once the presenter is attached, or null when there is none to
     * select.
     */
    private var focusedSectionTag: String? = null
    private var sectionViews = ArrayList<Pair<ProfileSettingsSection, ExpandableContainer>>()

    /**
     * Work queued for the next onStart, run in insertion order after the presenter is attached.
     */
    private val pendingActions = ArrayList<() -> Unit>()

    /**
     * The lambdas read presenter only when a row is clicked, so building the adapter with the
     * fragment does not need presenter yet.
     */
    private val adapter = ProfileSettingsAdapter(
        onSectionPressed = { section -> presenter.openSection(section) },
        onSupportPressed = { phoneNumber -> requireActivity().startCallIntent(phoneNumber) },
        onLogoutPressed = { presenter.showLogoutDialog() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments, so after recreation the tag is whatever
        // onSaveInstanceState stored; that is null once onStart consumed it, even if the arguments
        // still hold a tag.
        focusedSectionTag = if (savedInstanceState != null) {
            savedInstanceState.getString(EXTRA_FOCUSED_SECTION_TAG)
        } else {
            arguments?.getString(EXTRA_FOCUSED_SECTION_TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sectionViews.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_FOCUSED_SECTION_TAG, focusedSectionTag)
    }

    override fun onStart() {
        super.onStart()

        presenter.attachView(this)

        // The tag is used once: it is cleared after being passed to the presenter, so a later
        // onStart, such as on returning from another screen, does not select the section again.
        focusedSectionTag?.let { sectionTag ->
            presenter.selectSectionByTag(sectionTag)
            focusedSectionTag = null
        }

        // Runs queued actions only after attachView, and clearing the list afterwards makes each
        // one run exactly once.
        pendingActions.forEach { it() }
        pendingActions.clear()
    }

    override fun onStop() {
        super.onStop()

        // Pairs with attachView in onStart, so the view is attached only while the fragment is
        // started.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.activityBar.setTitle(R.string.profile_sections_settings)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is a fragment field, so the same instance is set again whenever the view is
        // recreated.
        binding.recycler.setAdapter(adapter)
    }

    override val screen: Screen get() = ProfileSettings

    override fun showItems(items: List<ViewTypedAdapter>) {
        adapter.setItems(items)
    }

    override fun showLanguageSelector() {
        ChangeLanguageActivity.start(requireContext())
    }

    override fun showGoodsAndServicesTax() {
        val intent = Intent(requireContext(), GoodsAndServicesTaxFormActivity::class.java)
        startActivity(intent)
    }

    override fun openSectionScreen(section: ProfileSettingsSection) {
        ProfileSettingSectionEditActivity.start(requireContext(), section)
    }

    override fun showLogoutDialog(
        title: String,
        message: String,
        positiveButton: String,
        negativeButton: String
    ) {
        // Only the positive option carries a callback, so choosing the negative one makes no
        // presenter call.
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.Default,
            title = title,
            message = message,
            positiveOption = AlertOption(positiveButton, AlertOption.OptionStyle.PrimaryButtonStyle) {
                presenter.logout()
            },
            negativeOption = AlertOption(negativeButton, AlertOption.OptionStyle.SecondaryButtonStyle)
        )
    }

    override fun onLoggedOut() {
        requireActivity().overridePendingTransition(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        UnauthorizedActivity.launchClearingTask(requireActivity())
    }

    /**
     * Remembers the last bound item so a click reports the section of the row as currently bound,
     * since RecyclerView reuses holders for other rows.
     */
    private class SectionHolder(
        parent: ViewGroup,
        private val onSectionPressed: (ProfileSettingsSection) -> Unit
    ) : BaseViewHolder<ProfileSectionItem>(parent, R.layout.profile_settings_item_section),
        View.OnClickListener {

        private val binding by lazy { ProfileSettingsItemSectionBinding.bind(itemView) }

        private var boundItem: ProfileSectionItem? = null

        override fun onBind(data: ProfileSectionItem) {
            boundItem = data

            binding.image.setImageResource(data.section.icon)
            binding.title.setText(data.section.sectionResId)
            binding.value.setTextOrEmpty(data.value)
            // The listener is the holder itself, so setting it on every bind replaces it with the
            // same object and clicks read boundItem.
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The null check covers a click that arrives before any bind.
            boundItem?.let { item -> onSectionPressed(item.section) }
        }

    }

    private class SupportHolder(
        parent: ViewGroup,
        private val onSupportPressed: (PhoneNumber) -> Unit
    ) : BaseViewHolder<ProfileSupportItem>(parent, R.layout.profile_settings_item_support),
        View.OnClickListener {

        private val binding by lazy { ProfileSettingsItemSupportBinding.bind(itemView) }

        private var boundItem: ProfileSupportItem? = null

        override fun onBind(data: ProfileSupportItem) {
            boundItem = data

            binding.contactView.setContactInfo(data.number)
            binding.contactView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // boundItem is assigned in onBind before the listener is set, so it is non-null when a
            // click arrives; the raw number is wrapped as a direct phone number.
            onSupportPressed(PhoneNumber.Direct(boundItem!!.number))
        }
    }

    private class LogoutHolder(
        parent: ViewGroup,
        private val onLogoutPressed: () -> Unit
    ) : BaseViewHolder<LogoutItem>(parent, R.layout.profile_settings_item_logout) {

        private val binding by lazy { ProfileSettingsItemLogoutBinding.bind(itemView) }

        override fun onBind(data: LogoutItem) {
            // The logout row shows nothing from its item, so binding only wires the button.
            binding.logoutButton.setOnClickListener(::onLogoutClick)
        }

        private fun onLogoutClick(view: View) {
            onLogoutPressed()
        }
    }

    private class ProfileSettingsAdapter(
        private val onSectionPressed: (ProfileSettingsSection) -> Unit,
        private val onSupportPressed: (PhoneNumber) -> Unit,
        private val onLogoutPressed: () -> Unit
    ) : MultiTypeAdapter() {
        /**
         * Maps view type ids to holders, for example R.id.profile_support to a SupportHolder, and
         * returns null for any other type.
         */
        override fun createHolder(parent: ViewGroup, type: Int): BaseViewHolder<*>? {
            return when (type) {
                R.id.profile_section -> SectionHolder(parent, onSectionPressed)
                R.id.profile_support -> SupportHolder(parent, onSupportPressed)
                R.id.profile_logout -> LogoutHolder(parent, onLogoutPressed)
                else -> null
            }
        }
    }

    companion object {
        /**
         * The same key is used for the fragment arguments and for saved state.
         */
        private const val EXTRA_FOCUSED_SECTION_TAG = "sections.focused.tag"

        fun newInstance(focusedSectionTag: String?): ProfileSettingsFragment {
            return ProfileSettingsFragment().apply {
                arguments = Bundle().apply {
                    // A null tag leaves the key absent, which onCreate then reads back as null.
                    if (focusedSectionTag != null) {
                        putString(EXTRA_FOCUSED_SECTION_TAG, focusedSectionTag)
                    }
                }
            }
        }
    }
}
