/*
 * Implements the address search view that SelectAddressPresenter drives. User actions (typing,
 * focus, clear, my location, confirm, back and a tapped suggestion) go to the presenter, and the
 * presenter's view calls update the query field, suggestion list, status, error, progress and
 * buttons. The views are looked up in onViewCreated, so a view call arriving before then would hit
 * an uninitialized lateinit field. Text the presenter writes into the query field is kept from
 * echoing back as a new search by the settingQuery flag. The screen parameters arrive only through
 * the arguments bundle that newInstance writes.
 */
package ru.mibetec.ui.address_selection

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talledor.base.permissions.RationaleCallback
import databinding.AddressSuggestionBinding
import kotlinx.parcelize.Parcelize
import listitem.SuggestionItem
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.model.shared.AddressSelectionMode

/**
 * Address search screen: the typed query is searched after a short pause, a suggestion fills the
 * query, and confirm hands the address to the flow's coordinator. This layout has no map, so the
 * camera, zoom, padding and pin commands only keep the last requested camera target.
 */
class SelectAddressFragment : BaseMoxyFragment<SelectAddressPresenter>(), SelectAddressView {

    /**
     * Parcelable so it can travel in the fragment arguments and be restored when the fragment is
     * recreated.
     */
    @Parcelize
    data class Parameters(
        val title: String,
        val emptyQueryHint: String,
        val initialSelectionMode: AddressSelectionMode,
        val initialAddress: String,
    ) : Parcelable

    /** Read on first use; the fragment must come from [newInstance]. */
    val parameters: Parameters by lazy {
        // Throws if the arguments are absent or lack the key. The value is cached after the first
        // read, so later changes to the arguments are not seen.
        requireArguments().getParcelable<Parameters>(PARAM_KEY)!!
    }

    /**
     * Moxy's moxyPresenter delegate obtains the instance from presenterProvider; the fragment
     * never constructs it directly.
     */
    override val presenter: SelectAddressPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * The click lambda reads presenter only when a suggestion is tapped, so creating the adapter
     * along with the fragment does not touch the presenter.
     */
    private val adapter = SuggestionsAdapter { presenter.onSuggestionSelected(it) }

    /** Set while the query text is written by the presenter, so it is not reported back. */
    private var settingQuery = false

    /** The last camera target asked for (latitude, longitude). */
    var cameraTarget: Pair<Double, Double>? = null
        /**
         * Only moveMapTo changes this value, and it drops the zoom and animation flags. For
         * example, moveMapTo(55.75, 37.62, 15f, true) leaves the pair (55.75, 37.62).
         */
        private set

    private lateinit var toolbar: Toolbar
    private lateinit var query: EditText
    private lateinit var clear: View
    private lateinit var myLocation: View
    private lateinit var status: TextView
    private lateinit var progress: ProgressBar
    private lateinit var error: TextView
    private lateinit var confirm: Button

    /**
     * Inflates without attaching; the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.select_address_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws at once if the layout lacks an id, so a renamed view fails here
        // rather than at a later use.
        toolbar = view.requireViewById(R.id.select_address_toolbar)
        query = view.requireViewById(R.id.select_address_query)
        clear = view.requireViewById(R.id.select_address_clear)
        myLocation = view.requireViewById(R.id.select_address_my_location)
        status = view.requireViewById(R.id.select_address_status)
        progress = view.requireViewById(R.id.select_address_progress)
        error = view.requireViewById(R.id.select_address_error)
        confirm = view.requireViewById(R.id.select_address_confirm)
        // The list is vertical and reuses the adapter created with the fragment, so suggestions
        // set before the view existed show up once it is attached.
        view.requireViewById<RecyclerView>(R.id.select_address_suggestions).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }

        // Toolbar navigation goes through the presenter's cancelSelection, the same as the back
        // button.
        toolbar.setNavigationOnClickListener { presenter.cancelSelection() }
        clear.setOnClickListener { presenter.onClearQuery() }
        myLocation.setOnClickListener { presenter.moveToCurrentLocation() }
        confirm.setOnClickListener { presenter.confirmSelectedAddress() }
        // Only gaining focus is reported; losing focus is ignored.
        query.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) presenter.onSearchFieldFocused() }
        query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Each edit sends the whole current text, and a null Editable is sent as an empty
            // string. Text written by showSearchQuery is skipped here because settingQuery is set
            // while it is written.
            override fun afterTextChanged(s: Editable?) {
                if (!settingQuery) presenter.onSearchQueryChanged(s?.toString().orEmpty())
            }
        })
    }

    /**
     * Returning true marks back as handled here, so what happens next is left to cancelSelection.
     */
    override fun onBackPressed(): Boolean {
        presenter.cancelSelection()
        return true
    }

    /**
     * The EditText shows the hint only while the field is empty.
     */
    override fun showAddressHint(hint: String) {
        query.hint = hint
    }

    // The presenter hides "loading" when a search starts and shows it once the search is over (or the query is
    // too short): the progress runs in between.
    override fun showLoading() = progress.setVisibleOrGone(false)

    override fun hideLoading() = progress.setVisibleOrGone(true)

    override fun moveMapTo(latitude: Double, longitude: Double, zoom: Float, animateMove: Boolean) {
        cameraTarget = latitude to longitude
    }

    /**
     * A non-empty list hides any shown error. An empty list leaves an error message visible next
     * to the empty list.
     */
    override fun showSuggestions(suggestions: List<SuggestionItem>) {
        adapter.items = suggestions
        if (suggestions.isNotEmpty()) error.setVisibleOrGone(false)
    }

    /**
     * A short toast that does not block the screen.
     */
    override fun showMapHint() {
        Toast.makeText(requireContext(), R.string.select_address_hint, Toast.LENGTH_SHORT).show()
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        confirm.isEnabled = enabled
    }

    /**
     * Disabling the field also stops typing, so no new search can start from user input.
     */
    override fun setSearchEnabled(enabled: Boolean) {
        query.isEnabled = enabled
    }

    override fun setMyLocationVisible(visible: Boolean) = myLocation.setVisibleOrGone(visible)

    override fun hideKeyboard() = query.hideKeyboard()

    override fun showKeyboard() = query.showKeyboard()

    override fun setPinState(state: MapPinState) = Unit

    /**
     * Null button texts become empty labels. Accepting calls proceed, while declining or
     * dismissing the dialog calls cancel, so each of the three exits answers the callback.
     */
    override fun requestLocationPermission(
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        allowed: RationaleCallback
    ) {
        showAlertDialogWithCallbacksAndDefaults(
            title = title,
            message = message,
            positiveOption = AlertOption(positiveButtonText.orEmpty(), AlertOption.OptionStyle.PrimaryButtonStyle) { allowed.proceed() },
            negativeOption = AlertOption(negativeButtonText.orEmpty(), AlertOption.OptionStyle.SecondaryButtonStyle) { allowed.cancel() },
            onCancelled = { allowed.cancel() }
        )
    }

    override fun setMapPadding(additionalPadding: Float) = Unit

    /**
     * A null or blank title hides the status line instead of leaving it empty.
     */
    override fun showTitle(title: String?) {
        status.text = title
        status.setVisibleOrGone(!title.isNullOrBlank())
    }

    /**
     * afterTextChanged fires synchronously inside setText, so the flag needs to be set only around
     * that call. A null query clears the field. The cursor is then moved to the end, so further
     * typing appends.
     */
    override fun showSearchQuery(query: String?) {
        settingQuery = true
        this.query.setText(query)
        this.query.setSelection(this.query.text.length)
        settingQuery = false
    }

    override fun setZoomLevel(zoomLevel: Float) = Unit

    override fun setSearchClearVisible(searchClearVisible: Boolean) = clear.setVisibleOrGone(searchClearVisible)

    /**
     * The chosen address goes to the toolbar title, separate from the status line that showTitle
     * uses.
     */
    override fun showAddress(address: String) {
        toolbar.title = address
    }

    /**
     * Only clears the suggestions; the error text itself comes from showErrorMessage.
     */
    override fun showError() {
        adapter.items = emptyList()
    }

    /**
     * Hides the status and error lines but keeps the current suggestions.
     */
    override fun showEmptyState() {
        status.setVisibleOrGone(false)
        error.setVisibleOrGone(false)
    }

    /**
     * A null or blank message hides the error line.
     */
    override fun showErrorMessage(errorMessage: String?) {
        error.text = errorMessage
        error.setVisibleOrGone(!errorMessage.isNullOrBlank())
    }

    override fun hideDetailsSheet() = Unit

    private class SuggestionsAdapter(
        private val onClick: (SuggestionItem) -> Unit
    ) : RecyclerView.Adapter<SuggestionsAdapter.Holder>() {

        /**
         * Each new list rebinds every row through notifyDataSetChanged, with no diffing.
         */
        var items: List<SuggestionItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(val binding: AddressSuggestionBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AddressSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        /**
         * The click listener is set on each bind, so a recycled row reports the item it now shows.
         * A null or blank description hides the comment line.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.addressTextView.text = item.title
            holder.binding.comment.text = item.description
            holder.binding.comment.setVisibleOrGone(!item.description.isNullOrBlank())
            holder.binding.root.setOnClickListener { onClick(item) }
        }
    }

    companion object {
        private const val PARAM_KEY = "parameters"

        /**
         * The only place Parameters are written. A fragment made with the plain constructor fails
         * on its first read of parameters.
         */
        fun newInstance(
            title: String,
            emptyQueryHint: String,
            mode: AddressSelectionMode,
            initialAddress: String,
        ) = SelectAddressFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PARAM_KEY, Parameters(title, emptyQueryHint, mode, initialAddress))
            }
        }
    }
}
