/*
 * Edits one recommender entry, the one at block.index in the courier's recommenders list: a name,
 * a phone, a type picked from a bottom sheet, and a call date and time picked in two dialogs. The
 * chosen type and date-time are kept in fields, saved with the instance state, and fall back to
 * the stored recommender when unset. collectValues turns the current input into a single "recomm"
 * request entry. While the fragment is started, type-list updates redraw the type label, and each
 * resume asks the provider for fresh types.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.annotations.SerializedName
import app.ui.binding.ProfileSettingsRecommenderFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRecommender
import com.zenberel.utils.hideFragmentKeyboard
import dates.formatDate as formatServerDate
import dialogs.DatePickerDialog
import dialogs.TimePickerDialogWrapper
import java.util.Calendar
import javax.inject.Inject
import my.delivery.R
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.formatter.phone.local.applyPhoneFormatting
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.local.models.Recommender
import ru.mibetec.model.recommendationtypes.local.RecommenderTypeProvider
import timezone.TimeZoneProvider

/**
 * Fragment for [ProfileSettingsRecommender]
 */
class ProfileSettingsRecommenderFragment : ProfileSettingsBlockFragment<ProfileSettingsRecommender>() {

    private val binding: ProfileSettingsRecommenderFragmentBinding by viewBinding(ProfileSettingsRecommenderFragmentBinding::inflate)

    /**
     * Returns the binding root, so every binding view exists by the time onViewCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    @Inject lateinit var profileSettingsProvider: ProfileSettingsProvider
    @Inject lateinit var phoneFormatUtils: PhoneFormatUtils
    @Inject lateinit var dateFormatter: DateFormatter2

    @Inject
    lateinit var appConfigSource: AppConfigSource

    @Inject lateinit var timeZoneProvider: TimeZoneProvider

    @Inject lateinit var recommenderTypeProvider: RecommenderTypeProvider
    /**
     * A zone-less value; it is tied to timeZoneProvider.zone() only when shown or sent. Null means
     * no date has been chosen.
     */
    private var selectedDateTime: LocalDateTime? = null
    /**
     * Overrides the stored recommender's type when set; getTypeId falls back to the stored type
     * when this is null.
     */
    private var selectedType: String? = null
    /**
     * Kept in fields so the OK handlers can read the picker's selection after the dialog is built.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var timePickerDialog: TimePickerDialogWrapper? = null

    // region block content

    data class RecommenderData(
        @[SerializedName("author_name")] private val name: String,
        @[SerializedName("author_phone")] private val phone: String?,
        @[SerializedName("author_type")] private val type: String?,
        @[SerializedName("author_date")] private val date: String?
    )

    /**
     * Ends up empty when the stored entry is locked or every field is empty; otherwise it holds
     * the request parameters. An unknown type id resolves to a null type.
     */
    override fun collectValues(): BlockContent {
        val recommenderName = binding.nameView.text?.toString().orEmpty()

        val recommenderPhone = phoneFormatUtils.extractPhone(binding.number.text?.toString())

        val recommenderType = getTypeId()
            ?.let { recommenderTypeProvider.findByType(it) }

        /**
         * The lock is read from the stored recommender, so a locked entry never sends edits,
         * whatever the fields hold.
         */
        return if (getRecommender().blockTouches ||
            (recommenderName.isBlank()
            && recommenderPhone.isNullOrBlank()
            && recommenderType == null
            && selectedDateTime == null)
        ) {
            BlockContent.Values()
        } else {
            // The date string is parsed again in buildRecommenderParams with Joda's
            // DateTime(String), so formatServerDate must produce text that constructor accepts, or
            // it throws.
            BlockContent.valuesOfKeys(
                requisites = buildRecommenderParams(
                    recommender = Recommender(
                        name = recommenderName,
                        phone = recommenderPhone,
                        type = recommenderType?.type,
                        date = selectedDateTime
                            ?.toDateTime(timeZoneProvider.zone())
                            ?.let { formatServerDate(it) },
                        blockTouches = false
                    )
                ),
                filterable = false
            )
        }
    }

    /**
     * A blank phone becomes null rather than being formatted. Gson writes the RecommenderData
     * fields under their SerializedName keys.
     */
    private fun buildRecommenderParams(recommender: Recommender): HashMap<String, Any> {
        val recommenderData = RecommenderData(
            name = recommender.name,
            phone = recommender.phone
                ?.takeIf { it.isNotBlank() }
                ?.let { phoneFormatUtils.formatForServer(it) },
            type = recommender.type,
            date = recommender.date
                ?.let { DateTime(it) }
                ?.let { formatServerDate(it) }
        )
        return hashMapOf("recomm" to recommenderData)
    }

    // endregion

    // region initialization

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type is restored before the listeners are set, so the bottom sheet and the label see
        // it.
        selectedType = savedInstanceState?.getString("state.recommenders.type", null)
        // listeners
        binding.relInputLayout.setOnClickListener {
            // The list is read at click time. indexOfFirst gives -1 when the current type id is
            // not in it.
            val items = recommenderTypeProvider.types
            SingleChoiceBottomDialog(
                requireContext(),
                items = items.map { SingleChoiceLayout.ChoiceItem(text = StringValue.Raw(it.name)) },
                selected = items.indexOfFirst { it.type == getTypeId() },
                onItemSelected = { selectedIndex ->
                    selectedType = items[selectedIndex].type
                    updateTypeLabel()
                }
            ).show()
        }
        phoneFormatUtils.applyPhoneFormatting(binding.number, false)
        binding.callDateLayout.setOnClickListener { showDatePicker() }
        binding.callTimeLayout.setOnClickListener { showTimePicker() }
        // initializing values
        if (savedInstanceState == null) {
            // The stored date is read in the provider's zone and turned into local time. The null
            // check keeps a date already chosen if this instance outlives its view.
            val recommenderDate = getRecommender().date
            if (recommenderDate != null && selectedDateTime == null) {
                selectedDateTime = DateTime(recommenderDate, timeZoneProvider.zone()).toLocalDateTime()
            }
            fillViews()
        } else {
            // The as? cast gives null when no date was saved.
            selectedDateTime = savedInstanceState.getSerializable("state.recommenders.datetime") as? LocalDateTime
            // Only the type label is redrawn here; fillViews, with its lock setup, runs only on
            // fresh creation.
            updateTypeLabel()
        }

        // Numbering shown to the user starts at one: index 0 shows "1".
        binding.indexView.text = "${block.index + 1}"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("state.recommenders.type", selectedType)
        // Both values are read back in onViewCreated under these same keys.
        outState.putSerializable("state.recommenders.datetime", selectedDateTime)
    }

    override fun onStart() {
        super.onStart()
        // Each onStart makes a new subscription and passes it to disposeBeforeStop.
        recommenderTypeProvider.observe()
            .observeOnUi()
            .subscribe { updateTypeLabel() }
            .disposeBeforeStop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. New types reach the label only through the onStart subscription,
        // if observe() emits them.
        recommenderTypeProvider.refresh()
    }

    private fun fillViews() {
        with(getRecommender()) {
            binding.nameView.setText(name)
            binding.number.setText(phoneFormatUtils.formatForDisplay(phone))
            updateTypeLabel()
            updateDateTimeText()
            // For a locked entry, name and phone are disabled and can't take focus, and a tap on
            // the root shows the cannot-change error.
            binding.root.blockTouches = blockTouches

            val enableFields = !blockTouches
            binding.nameView.isEnabled = enableFields
            binding.nameView.isFocusable = enableFields
            binding.nameView.isFocusableInTouchMode = enableFields

            binding.number.isEnabled = enableFields
            binding.number.isFocusable = enableFields
            binding.number.isFocusableInTouchMode = enableFields

            if (blockTouches) {
                binding.root.setOnClickListener {
                    showCannotChangeError()
                }
            } else {
                binding.root.setOnClickListener(null)
            }
        }
    }

    // endregion

    // region dependencies

    private fun getRecommender(): Recommender {
        // Falls back to an empty, editable recommender when there is no courier or the index is
        // past the list end.
        return courierProvider
            .courier
            ?.recommenders
            ?.getOrNull(block.index)
            ?: createDefaultRecommender()
    }

    private fun getTypeId(): String? = selectedType ?: getRecommender().type

    /**
     * Shows empty text when no type is chosen or the provider doesn't know the id.
     */
    private fun updateTypeLabel() {
        binding.relation.setText(getTypeId()
            ?.let { recommenderTypeProvider.findByType(it) }
            ?.name.orEmpty())
    }

    // endregion

    // region datetime

    private fun showDatePicker() {
        hideFragmentKeyboard()

        // Initialize date value
        val currentDate = selectedDateTime ?: LocalDateTime.now(timeZoneProvider.zone())

        val positiveButton = AlertDialogBuilder().apply {
            setTitle(R.string.profile_recommender_when_to_call_date_hint)
            setPositiveButton(R.string.ok) { _, _ ->
                val calendar = datePickerDialog!!.selectedCalendar()
                // Calendar.MONTH counts from zero and Joda from one, so Calendar's 0 becomes month
                // 1, January.
                selectedDateTime = currentDate
                    .withYear(calendar.get(Calendar.YEAR))
                    .withMonthOfYear(calendar.get(Calendar.MONTH) + 1)
                    .withDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH))
                updateDateTimeText()

                // Moves the user on to the time field after the date is set.
                binding.callTimeView.requestFocus()
            }
        }

        // Joda's LocalDateTime.toDate() reads the value in the JVM default zone, not the provider
        // zone.
        datePickerDialog = DatePickerDialog(
            context,
            positiveButton.build(),
            currentDate.toDate().time,
            false,
            true
        )

        datePickerDialog!!.show()
    }

    private fun showTimePicker() {
        hideFragmentKeyboard()

        // Initialize time value
        val currentTime = selectedDateTime ?: LocalDateTime.now(timeZoneProvider.zone())

        val positiveButton = AlertDialogBuilder().apply {
            setTitle(R.string.profile_recommender_when_to_call_time_hint)
            setPositiveButton(R.string.ok) { _, _ ->
                selectedDateTime = currentTime
                    .withHourOfDay(timePickerDialog!!.selectedHour())
                    .withMinuteOfHour(timePickerDialog!!.selectedMinute())
                updateDateTimeText()
            }
        }

        timePickerDialog = TimePickerDialogWrapper(
            context,
            positiveButton.build(),
            currentTime.hourOfDay,
            currentTime.minuteOfHour
        )

        timePickerDialog!!.show()
    }

    private fun updateDateTimeText() {
        // Converts back to the provider zone for formatting. Both fields are cleared when no date
        // is chosen.
        val dateTime = selectedDateTime?.toDateTime(timeZoneProvider.zone())
        if (dateTime != null) {
            binding.callDateView.setText(dateFormatter.format(DateFormatter.Format.DATE_LONG, dateTime))
            binding.callTimeView.setText(dateFormatter.format(DateFormatter.Format.TIME, dateTime))
        } else {
            binding.callDateView.setText("")
            binding.callTimeView.setText("")
        }
    }

    // endregion

    companion object {
        /**
         * blockTouches is false here, so a missing stored entry stays editable and collectValues
         * can still send input.
         */
        private fun createDefaultRecommender(): Recommender =
            Recommender(name = "", phone = null, type = null, blockTouches = false, date = null)
    }
}
