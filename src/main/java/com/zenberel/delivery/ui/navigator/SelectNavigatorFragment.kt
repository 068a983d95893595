/*
 * Shows a dialog that lists the navigators held by a NavigatorStore and reports the one the user
 * taps. The arguments built by newInstance are read in onViewCreated. They decide whether the list
 * is narrowed to BaseNavigatorApp entries and whether the store's default gets a checkmark, and
 * these choices flow through NavigatorAdapter into each NavigatorViewHolder. A tap dismisses the
 * dialog and then calls the listener, so navigatorProvider must be assigned before the view is
 * created, and listener must be set before the user taps.
 */
package com.zenberel.delivery.ui.navigator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NavigatorSelectBinding
import app.ui.binding.NavigatorViewHolderBinding
import ru.mibetec.base.ui.base.BaseDialogFragment
import navigation.BaseNavigatorApp
import navigation.Navigator
import navigator.NavigatorStore
import ru.mibetec.base.utils.viewBinding

class SelectNavigatorFragment : BaseDialogFragment() {

    /**
     * Must be assigned before onViewCreated runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigatorProvider: NavigatorStore

    private val binding by viewBinding(NavigatorSelectBinding::inflate)
    /**
     * Optional callback; when it is null, a tap only dismisses the dialog.
     */
    var listener: NavigatorSelectListener? = null

    private var showSelectedNavigator: Boolean = false

    interface NavigatorSelectListener {
        fun onNavigatorSelected(navigator: Navigator)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = binding.root
        // Clears the window background so the layout's own shape shows, and removes the title bar;
        // requestFeature only takes effect before the dialog's content is added.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showSelectedNavigator = requireArguments().getBoolean("SHOW_SELECTED_NAVIGATOR", false)
        val showWholeRoute = requireArguments().getBoolean("SHOW_WHOLE_ROUTE", false)
        // In whole-route mode only BaseNavigatorApp entries are offered, because the whole-route
        // caller in ShowOnMapDialog calls showRoute, which only that type provides.
        val allNavigators = if (showWholeRoute) {
            navigatorProvider.navigators.filterIsInstance<BaseNavigatorApp>()
        } else {
            navigatorProvider.navigators
        }

        binding.recyclerView.adapter = NavigatorAdapter(
            requireContext(),
            allNavigators,
            navigatorProvider.defaultNavigator
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    inner class NavigatorAdapter(
        private val context: Context,
        private val navigators: List<Navigator>,
        private val defaultNavigator: Navigator?
    ) : RecyclerView.Adapter<NavigatorViewHolder>() {

        @SuppressLint("InflateParams")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigatorViewHolder {
            val itemBinding =
                NavigatorViewHolderBinding.inflate(LayoutInflater.from(context))
            return NavigatorViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return navigators.size
        }

        override fun onBindViewHolder(holder: NavigatorViewHolder, position: Int) {
            // Compared by id, so a different instance with the same id still counts as the
            // default; the checkmark also needs showSelectedNavigator to be true.
            val isSelected = navigators[position].id == defaultNavigator?.id
            holder.bind(navigators[position], showSelectedNavigator && isSelected)
        }
    }

    inner class NavigatorViewHolder(private val binding: NavigatorViewHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(navigator: Navigator, isSelected: Boolean) {
            binding.iconImageView.setImageResource(navigator.iconResId)
            binding.nameTextView.setText(navigator.title)

            if (isSelected) {
                binding.checkmark.visibility = View.VISIBLE
            } else {
                binding.checkmark.visibility = View.GONE
            }
            // The click listener is replaced on every bind because holders are recycled for
            // different positions.
            itemView.setOnClickListener { onItemClick(navigator, it) }
        }

        private fun onItemClick(navigator: Navigator, view: View) {
            // Dismissal comes first, so a dialog opened by the listener, such as the
            // default-navigator proposal, is not stacked over this list.
            dismiss()
            listener?.onNavigatorSelected(navigator)
        }
    }

    companion object {
        /**
         * showDefaultNavigator is stored under SHOW_SELECTED_NAVIGATOR; both keys must match the
         * ones read in onViewCreated, where a missing key reads as false.
         */
        fun newInstance(showDefaultNavigator: Boolean, showWholeRoute: Boolean): SelectNavigatorFragment {
            val fragment = SelectNavigatorFragment()
            val bundle = Bundle()
            bundle.putBoolean("SHOW_SELECTED_NAVIGATOR", showDefaultNavigator)
            bundle.putBoolean("SHOW_WHOLE_ROUTE", showWholeRoute)
            fragment.arguments = bundle
            return fragment
        }
    }
}
