/*
 * Provides a composable lambda that draws CourierStatisticsGraph with fixed sample data: seven
 * weekly columns, rising amounts, the fourth column selected and a click handler that does
 * nothing.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.compose.runtime.Composable
import org.joda.time.LocalDate
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState

internal object ComposableSingletonsCourierStatisticsGraphKt {
  val `lambda-1`: @Composable () -> Unit = {
    CourierStatisticsGraph(
      graph = CourierStatisticsViewState.ContentState.LoadedState.Graph(
        maxAmount = 1000.toBigDecimal(),
        maxAmountText = "$1000",
        columns = (0..6).map { index ->
          val startDate = LocalDate(2022, 10, 16).plusDays(index * 7)
          // Each column spans seven days starting at offset index*7. Column 3 covers offsets 21 to
          // 27, and column 6 gets amount 400+600=1000, which equals maxAmount.
          val endDate = LocalDate(2022, 10, 16).plusDays(index * 7 + 6)
          CourierStatisticsViewState.ContentState.LoadedState.Graph.Column(
            periodStart = startDate,
            periodEnd = endDate,
            amount = (400 + 100 * index).toBigDecimal(),
            captionLine1 = "мес",
            captionLine2 = "${startDate.dayOfMonth}-${endDate.dayOfMonth}",
            isSelected = index == 3,
          )
        }
      ),
      onColumnClicked = {},
    )
  }
}
