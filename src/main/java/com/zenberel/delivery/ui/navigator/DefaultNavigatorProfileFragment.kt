/*
 * Shows and edits the default navigator held in NavigatorStore on a profile screen. updateView
 * reads the store's defaultNavigator and switches between an unchecked checkbox row and a block
 * with icon, name and a change link; every path that changes the store calls it afterwards.
 * Tapping the checkbox or its text either opens the picker or clears the default, while the change
 * link always opens the picker. navigatorProvider must be injected before onViewCreated, because
 * updateView reads it there.
 */
package com.zenberel.delivery.ui.navigator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DefaultNavigatorProfileBinding as DefaultNavigatorProfileFragmentBinding
import javax.inject.Inject
import navigation.Navigator
import navigator.NavigatorStore
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding
import app.ui.BaseActivity

class DefaultNavigatorProfileFragment : BaseFragment() {
    @Inject
    lateinit var navigatorProvider: NavigatorStore

    private val binding by viewBinding(DefaultNavigatorProfileFragmentBinding::inflate)

    // Without a default navigator the row opens the picker, otherwise it clears the current default
    private val rowClickListener = View.OnClickListener {
        if (navigatorProvider.defaultNavigator == null) {
            // The checkbox has already toggled itself on this click, so it is forced back off
            // until a navigator is really chosen; only updateView sets it to checked.
            binding.choseDefaultNavigatorCheckbox.isChecked = false
            showNavigatorPicker()
        } else {
            navigatorProvider.defaultNavigator = null
            // Clearing the default also resets the suppression flag in the store, so the
            // default-navigator proposal may be offered again.
            navigatorProvider.isDefaultNavigatorProposalSuppressed = false
            updateView()
        }
    }

    private fun showNavigatorPicker() {
        // The context is cast to BaseActivity, so this throws if the fragment is hosted elsewhere
        // or detached (null context).
        ShowOnMapDialog.showNavigatorSelection(context as BaseActivity,
            true,
            false,
            object : SelectNavigatorFragment.NavigatorSelectListener {
                override fun onNavigatorSelected(navigator: Navigator) {
                    // The store changes only when a navigator is picked; closing the picker
                    // without a choice leaves no default and the checkbox unchecked.
                    navigatorProvider.defaultNavigator = navigator
                    updateView()
                }
            })
    }

    /**
     * Public so other code can refresh the row after changing the store; with a default set, the
     * icon and title come from that Navigator.
     */
    fun updateView() {
        val navigator = navigatorProvider.defaultNavigator
        if (navigator == null) {
            binding.choseDefaultNavigatorCheckbox.isChecked = false
            binding.checkboxTextView.visibility = View.VISIBLE
            binding.iconImageView.visibility = View.GONE
            binding.nameTextView.visibility = View.GONE
            binding.changeDefaultNavigatorTextView.visibility = View.GONE
        } else {
            binding.choseDefaultNavigatorCheckbox.isChecked = true
            binding.checkboxTextView.visibility = View.GONE
            binding.iconImageView.visibility = View.VISIBLE
            binding.nameTextView.visibility = View.VISIBLE
            binding.changeDefaultNavigatorTextView.visibility = View.VISIBLE

            binding.iconImageView.setImageResource(navigator.iconResId)
            binding.nameTextView.setText(navigator.title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.changeDefaultNavigatorTextView.setOnClickListener { showNavigatorPicker() }
        binding.checkboxTextView.setOnClickListener(rowClickListener)
        binding.choseDefaultNavigatorCheckbox.setOnClickListener(rowClickListener)
        updateView()
    }
}
