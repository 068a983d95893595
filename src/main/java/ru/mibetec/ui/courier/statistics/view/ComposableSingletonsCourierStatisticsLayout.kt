package ru.mibetec.ui.courier.statistics.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState

internal object ComposableSingletonsCourierStatisticsLayoutKt {
  /**
   * Fixed sample strings with a left-to-right layout (rtl = false) and 16dp horizontal side
   * padding.
   */
  val `lambda-1`: @Composable () -> Unit = {
    TotalEarningEntry(
      totalEarningTitle = "доход",
      totalEarningValue = "$43000",
      totalBonusesTitle = "баллы",
      totalBonusesValue = "1200",
      rtl = false,
      modifier = Modifier.padding(horizontal = 16.dp),
    )
  }

  /**
   * All-time block filled with sample text. The icon resource ids are passed as literal integers.
   */
  val `lambda-2`: @Composable () -> Unit = {
    AllTimeDataEntry(
      data = CourierStatisticsViewState.AllTimeData(
        carStatus = "в ExampleDelivery",
        carStatusIconResId = 2,
        ratingTitle = "г",
        ratingIconResId = 3,
        allTimeDateTitle = "м",
        day = 23,
        foreverTitle = "д",
        ordersStatus = "c 20 сентября 2021",
        earningTitle = "Общий доход",
        earningValue = "234 321$",
        bonusesTitle = "Баллов",
        bonusesValue = "5 123",
        ordersTitle = "Заказов",
        ordersValue = "3 123",
        dataUpdateTitle = "* Данные на этом экране обновляются один раз в сутки",
      ),
    )
  }
}
