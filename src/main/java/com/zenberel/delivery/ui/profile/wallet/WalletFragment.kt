/*
 * Shows the courier's wallet as a list and starts a withdrawal when its button is pressed. The
 * courier property is the shared state: every assignment, whether from onCreate, onStart or the
 * courier stream, calls refresh, which forwards the value to the adapter if one exists. The
 * adapter exists only between onViewCreated and onDestroyView, so updates outside that window are
 * dropped. The latest courier is pushed again when the view is created. Pressing withdraw either
 * asks for missing bank details or reloads banks and opens the withdrawal flow.
 */
package com.zenberel.delivery.ui.profile.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.databinding.WalletFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.top_up.TopUpBalanceService
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import com.zenberel.delivery.ui.withdrawal.WithdrawFragmentFactory
import kotlin.properties.Delegates
import bank.BankAccount
import my.delivery.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.screens.ProfileStatisticsBalance
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import points.PointsFormatProvider

class WalletFragment : BaseFragment() {

    /**
     * All of these are lateinit, so each must be set before its first use, and reading an unset
     * one throws. courierProvider is read as early as onCreate.
     */
    lateinit var topUpBalanceProvider: TopUpBalanceService

    lateinit var appConfigProvider: AppConfigSource

    lateinit var bankProviderContract: BankAccount

    lateinit var country: Country

    lateinit var language: Language

    lateinit var currencyFormatUtils: CurrencyFormatUtils

    lateinit var dateFormatter: DateFormatter2

    lateinit var profileSettingsProvider: ProfileSettingsProvider

    lateinit var strings: Strings

    lateinit var pointsFormatProvider: PointsFormatProvider

    lateinit var courierProvider: CourierProvider

    private var walletAdapter: WalletAdapter? = null

    /**
     * Delegates.observable runs the callback on every set, even when the new value equals the old
     * one, so each assignment triggers a full list rebuild.
     */
    private var courier: CourierWithRelations? by Delegates.observable(null) { _, _, _ ->
        refresh()
    }

    private val binding by viewBinding(WalletFragmentBinding::inflate)

    companion object {
        fun newInstance(): WalletFragment {
            return WalletFragment()
        }
    }

    override val screen: Screen get() = ProfileStatisticsBalance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter does not exist yet, so the refresh fired here does nothing; the value is
        // kept for onViewCreated.
        this.courier = courierProvider.getCourier()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the adapter makes later refreshes no-ops until a new view creates a fresh one.
        walletAdapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Reading the current value first fills the list at once instead of waiting for the
        // stream's first emission.
        courier = courierProvider.getCourier()
        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe {
                courier = it.value
            }
            .disposeBeforeStop()
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(strings.getString(R.string.profile_sections_wallet))
        walletAdapter =
            WalletAdapter(
                topUpBalanceProvider,
                appConfigProvider,
                currencyFormatUtils,
                strings,
                { onWithdrawButtonPressed() },
                pointsFormatProvider
            )
        binding.recyclerView.adapter = walletAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Pushes whatever courier was stored before the view existed. The non-null assertion holds
        // because the adapter was assigned just above.
        walletAdapter!!.updateCourier(courier)
    }

    private fun refresh() {
        walletAdapter?.updateCourier(courier)
    }

    private fun onWithdrawButtonPressed() {
        // The bank details check below applies only when country is KR. In any other country the
        // press goes straight to reloading banks.
        val isKrLanguage = country == Country.KR

        val accountInfo = courierProvider.getCourier()?.accountNumber
        // A null courier or a null or blank account number both count as empty.
        val accountIsEmpty = accountInfo.isNullOrBlank()

        val bankInfo = courierProvider.getCourier()?.bankId
        val bankIsEmpty = bankInfo == null

        // In Korea a withdrawal needs filled-in bank details
        if (isKrLanguage && (accountIsEmpty || bankIsEmpty)) {
            val snackbar =
                SnackbarPlus.create(
                    requireActivity(),
                    SnackbarPlus.Style.ERROR,
                    strings.getString(R.string.statistics_withdrawal_bank_information_required)
                )
            val bankSection =
                profileSettingsProvider.findSectionByTag(ProfilePath.Settings.Block.BANK_DETAILS.tag)
            // The settings action is added only if the bank details section is found; otherwise
            // the snackbar shows the message alone.
            bankSection?.let {
                snackbar.addAction(
                    SnackbarPlus.Action(getString(R.string.settings)) {
                        ProfileSettingSectionEditActivity.start(requireContext(), bankSection)
                    }
                )
            }
            snackbar.show()
        } else {
            // Banks are reloaded before the withdrawal panel opens, with a progress dialog from
            // the transformer. Success opens the panel, and any error shows a generic network
            // alert.
            bankProviderContract.refreshBanks().observeOnUi().compose(DelayedProgressCompletableDialogTransformer(requireContext())).subscribe(
                { showWithdrawDialog() },
                { showNetworkError() }
            ).disposeQuietly()
        }
    }

    private fun showNetworkError() {
        showAlertDialogWithCallbacksAndDefaults(
            title = strings.getString(R.string.error),
            message = strings.getString(R.string.generic_network_error)
        )
    }

    private fun showWithdrawDialog() {
        // The panel is shown through the child fragment manager under the tag "WithdrawFragment"
        // and builds its content from WithdrawFragmentFactory.
        val withdrawFragment = TrivialBottomPanelFlowFragment.newInstance({ WithdrawFragmentFactory() })
        withdrawFragment.show(childFragmentManager, "WithdrawFragment")
    }
}
