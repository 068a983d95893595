/*
 * A fragment that shows courier statistics in a ComposeView bound to CourierStatisticsStore and
 * turns the store's effects into snackbars. newInstance writes the starting period length into the
 * arguments Bundle, and initialPeriodLength reads it back later under the same key. Without those
 * arguments, the first read of initialPeriodLength fails.
 */
package ru.mibetec.ui.courier.statistics.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.model.analytics.screens.ProfileStatistics
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsEffect

class CourierStatisticsFragment :
    BaseTeaFragment<CourierStatisticsStore, StatisticsEffect>() {

    override val screen: Screen = ProfileStatistics

    /**
     * This is read once, on first access. requireArguments throws if no arguments were set, and
     * the cast fails if the key is missing or holds another type.
     */
    val initialPeriodLength: CourierStatisticsPeriod.Length by lazy {
        requireArguments().getSerializable(PERIOD_LENGTH_KEY) as CourierStatisticsPeriod.Length
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The layout gets the store through bindTea(), so its state and events go through the TEA
        // store that this fragment is typed with.
        return createComposeView { CourierStatisticsLayout(bindTea()) }
    }

    override fun handleEffect(eff: StatisticsEffect) {
        // The when has one branch because ShowError is the only effect handled here. A new
        // StatisticsEffect subtype would need its own branch.
        when (eff) {
            is StatisticsEffect.ShowError -> {
                showSnackbarForFragment(eff.message, SnackbarPlus.Style.ERROR)
            }
        }
    }

    companion object {

        private const val PERIOD_LENGTH_KEY = "period_length"

        /**
         * With no argument, the screen opens on DAY. The value is kept in the arguments and not in
         * a field, so it comes back through requireArguments.
         */
        fun newInstance(
            initialPeriodLength: CourierStatisticsPeriod.Length = CourierStatisticsPeriod.Length.DAY
        ): CourierStatisticsFragment {
            return CourierStatisticsFragment().apply {
                arguments = Bundle().apply {
                    this.putSerializable(PERIOD_LENGTH_KEY, initialPeriodLength)
                }
            }
        }
    }
}
