/*
 * Provides two composable lambdas filled with hard-coded strings. One draws TotalEarning with
 * horizontal padding and isLoading set to false. The other draws AllTimeData from a fully filled
 * CourierStatisticsViewState.AllTimeData.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState

internal object ComposableSingletonsCourierStatisticsLayoutKt {
  /**
   * The amounts arrive as ready-made text, so TotalEarning does no number formatting here.
   */
  val `lambda-1`: @Composable () -> Unit = {
    TotalEarning(
      earningsTitle = "доход",
      earningsAmount = "$43000",
      pointsTitle = "баллы",
      pointsAmount = "1200",
      isLoading = false,
      modifier = Modifier.padding(horizontal = 16.dp),
    )
  }

  /**
   * Years and months have their suffixes in separate fields, while days carries its suffix inside
   * the value. AllTimeData gets each string exactly as given.
   */
  val `lambda-2`: @Composable () -> Unit = {
    AllTimeData(
      data = CourierStatisticsViewState.AllTimeData(
        screenTitle = "в ExampleDelivery",
        totalTimeInCompanyTitle = "Вы с нами уже",
        years = "2",
        yearsSuffix = "г",
        months = "3",
        monthsSuffix = "м",
        days = "23 д",
        registrationDate = "c 20 сентября 2021",
        totalEarningsTitle = "Общий доход",
        totalEarnings = "234 321$",
        totalPointsTitle = "Баллов",
        totalPoints = "5 123",
        completedOrdersTitle = "Заказов",
        completedOrders = "3 123",
        updateNote = "* Данные на этом экране обновляются один раз в сутки",
      ),
    )
  }
}
