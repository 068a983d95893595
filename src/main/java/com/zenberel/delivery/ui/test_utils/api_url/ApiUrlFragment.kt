/*
 * Lets the user pick the API base domain from preset hosts or a custom entry, and applies the
 * choice when the screen is left. The field selectedDomain is set to the active domain in
 * onCreate. Item clicks and the edit dialog change it, and createUrlItems and onBackPressed read
 * it. On back, a changed selection wipes app data, stores the new URL under "api_override" and
 * restarts the process.
 */
package com.zenberel.delivery.ui.test_utils.api_url

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.processphoenix.ProcessPhoenix
import settings.AppSettings
import app.ui.binding.ApiUrlBinding as ApiUrlFragmentBinding
import items.ApiUrlItem
import java.io.File
import javax.inject.Inject
import my.delivery.R
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.base.ui.alerts.AlertMessageBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import settings.AuthorizationRouter

class ApiUrlFragment : BaseFragment() {

	@Inject
	lateinit var sessionProvider: SessionProvider

	@Inject
	lateinit var country: Country

	private val binding: ApiUrlFragmentBinding by viewBinding(ApiUrlFragmentBinding::inflate)

	private var adapter: ApiUrlAdapter? = null

	private val baseDomain by lazy { AppSettings.baseDomain() }

	private val currentDomain by lazy {
		currentUrl.replace("https?://".toRegex(), "")
	}

	/**
	 * Reads the value written by saveApiOverride and falls back to the country's default URL;
	 * lazy, so it is read once per fragment instance.
	 */
	private val currentUrl by lazy {
		AuthorizationRouter.getPreferences(requireContext())
			.getString("api_override", country.baseApiUrl)!!
	}

	override val screen: Screen get() = OtherScreen

	override fun onBackPressed(): Boolean {
		return if (selectedDomain == currentDomain) super.onBackPressed()
		else {
			val domain = if (selectedDomain.startsWith(baseDomain)) "https" else "http"
			deleteAppData()
			// The override is written after the wipe so it is not among the deleted files, and
			// commit makes the write synchronous before the restart.
			saveApiOverride("$domain://$selectedDomain")
			ProcessPhoenix.triggerRebirth(requireContext())
			true
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Starting from the active domain means leaving without a choice takes the plain back
		// path.
		selectedDomain = currentDomain
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.activityBar.setTitle("API base url")

		adapter = ApiUrlAdapter {
			// The custom entry opens the dialog. Any other entry moves the selected flag onto the
			// matching item and redraws the whole list.
			if (it.isCustom) showEditDialog()
			else {
				selectedDomain = it.value
				adapter!!.copyItems().forEach { item ->
					if (item is ApiUrlItem) item.selected = item.value == selectedDomain
				}
				adapter!!.notifyDataSetChanged()
			}
		}

		// Flags are set before submission so the active domain is highlighted on first draw.
		val items = createUrlItems()
		items.forEach {
			it.selected = it.value == selectedDomain
		}
		adapter!!.submitListWithDiff(items)
		binding.recyclerView.addItemDecoration(
			DividerItemDecoration(
				context,
				DividerItemDecoration.VERTICAL
			)
		)
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = adapter
	}

	/**
	 * Order is fixed: global or local presets, the extra Test 2 to 10 hosts only when the country
	 * is RU, localhost, then the custom entry last.
	 */
	private fun createUrlItems(): MutableList<ApiUrlItem> {
		val domainItems = mutableListOf<ApiUrlItem>()
		if (AppSettings.isGlobal()) {
			domainItems.addAll(
				listOf(
					ApiUrlItem(
						"Production",
						country.getGlobalApiUrl("robot").replace("https?://".toRegex(), "")
					),
					ApiUrlItem(
						"Test",
						country.getGlobalApiUrl("robottest").replace("https?://".toRegex(), "")
					)
				)
			)
		} else {
			domainItems.addAll(
				listOf(
					ApiUrlItem(
						"Production",
						country.getLocalApiUrl("robot").replace("https?://".toRegex(), "")
					),
					ApiUrlItem(
						"Test",
						country.getLocalApiUrl("robottest").replace("https?://".toRegex(), "")
					),
					ApiUrlItem(
						"API Test",
						country.getLocalApiUrl("robotapitest").replace("https?://".toRegex(), "")
					)
				)
			)
		}
		if (country == Country.RU) {
			domainItems.addAll(
				listOf(
					ApiUrlItem("Test 2", "robottest2.$baseDomain"),
					ApiUrlItem("Test 3", "robottest3.$baseDomain"),
					ApiUrlItem("Test 4", "robottest4.$baseDomain"),
					ApiUrlItem("Test 5", "robottest5.$baseDomain"),
					ApiUrlItem("Test 6", "robottest6.$baseDomain"),
					ApiUrlItem("Test 7", "robottest7.$baseDomain"),
					ApiUrlItem("Test 8", "robottest8.$baseDomain"),
					ApiUrlItem("Test 9", "robottest9.$baseDomain"),
					ApiUrlItem("Test 10", "robottest10.$baseDomain")
				)
			)
		}
		domainItems.addAll(
			listOf(
				ApiUrlItem("Localhost", "localhost:4088")
			)
		)
		// A domain that matches a predefined item is not repeated in the custom entry
		val customDomain = if (domainItems.any { it.value == selectedDomain }) "<any domain>"
		else selectedDomain

		domainItems.add(ApiUrlItem("Custom domain", customDomain, isCustom = true))
		return domainItems
	}

	// Removes everything in the app data directory except native libraries and drops the session
	private fun deleteAppData() {
		// The parent of cacheDir is the app's data directory; its "lib" entry is skipped.
		File(requireContext().cacheDir.parent).listFiles()
			.filterNot { it.name == "lib" }
			.forEach(::deleteRecursively)
		// Clears the in-memory session as well as the files behind it.
		sessionProvider.session = null
	}

	// Deletes files only; directories themselves are left in place
	private fun deleteRecursively(file: File) {
		// Recurses into directories and deletes only plain files.
		if (file.isDirectory) file.listFiles().forEach(::deleteRecursively)
		else file.delete()
	}

	private fun saveApiOverride(override: String) {
		AuthorizationRouter.getPreferences(requireContext()).edit()
			.putString("api_override", override)
			.commit()
	}

	/**
	 * Shared selection state, always held without a scheme.
	 */
	private var selectedDomain: String = ""

	private fun showEditDialog() {
		val editText = EditText(context).apply {
			id = R.id.editText

			// Prefilled with the active domain rather than the pending selection, with the cursor
			// placed at the end.
			setText(currentDomain, TextView.BufferType.EDITABLE)
			setSelection(currentDomain.length)

			setPadding(
				this@ApiUrlFragment.dpToPx(4),
				this@ApiUrlFragment.dpToPx(10),
				this@ApiUrlFragment.dpToPx(4),
				this@ApiUrlFragment.dpToPx(10)
			)
			setTextColor(ContextCompat.getColor(requireContext(), R.color.text_dark_gray))
			setHighlightColor(ContextCompat.getColor(requireContext(), R.color.grass))

			requestFocus()
			setEms(4)
			inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
		}

		val alertDialog = AlertMessageBuilder().apply {
			setTitle("Enter domain name")
			setMessage("For example, 'robotapitest.example' or '192.168.0.55:3000'")
			// Rebuilds the list instead of only updating flags, because the custom entry's value
			// depends on the new selectedDomain.
			setPositiveButton("Ok") { _, _ ->
				selectedDomain = editText.text.toString()
				val newItems = createUrlItems()
				newItems.forEach {
					it.selected = it.value == selectedDomain
				}
				adapter!!.submitListWithDiff(newItems)
			}
			setNegativeButton("Cancel", null)
		}.create()

		val alert = DAlertDialog(requireContext(), alertDialog, editText)
		alert.show()
		// Lets the soft keyboard appear for the edit field inside the dialog
		alert.window!!.clearFlags(
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
		)
	}

	companion object {

		fun newInstance(): ApiUrlFragment {
			return ApiUrlFragment()
		}
	}
}
