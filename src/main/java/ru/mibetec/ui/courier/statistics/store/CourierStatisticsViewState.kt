/*
 * Immutable screen state for courier statistics: a list of selectable options, a map from period
 * length to that period's content state, and preformatted all-time figures. An option is either a
 * period option carrying a period length, which has the same type as the map's keys, or an
 * all-time option. Each period's content is one of loading, error, empty or loaded.
 */
package ru.mibetec.ui.courier.statistics.store

import java.math.BigDecimal
import org.joda.time.LocalDate
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod

/**
 * selectedOptionIndex is computed in the body, so copy() recomputes it from the new options. If
 * several options are selected, the first wins.
 */
data class CourierStatisticsViewState(
    val screenTitle: String,
    val options: List<Option>,
    val periodDataByPeriodLength: Map<CourierStatisticsPeriod.Length, ContentState>,
    val allTimeData: AllTimeData
) {

  // -1 when no option is selected
  val selectedOptionIndex: Int = options.indexOfFirst { it.isSelected }

  /**
   * Every field is already text for display, and only updateNote can be absent.
   */
  data class AllTimeData(
      val screenTitle: String,
      val totalTimeInCompanyTitle: String,
      val years: String,
      val yearsSuffix: String,
      val months: String,
      val monthsSuffix: String,
      val days: String,
      val registrationDate: String,
      val totalEarningsTitle: String,
      val totalEarnings: String,
      val totalPointsTitle: String,
      val totalPoints: String,
      val completedOrdersTitle: String,
      val completedOrders: String,
      val updateNote: String?
  )

  /**
   * Both option kinds expose a name and a selection flag, so a mixed list can be searched without
   * checking the kind.
   */
  sealed interface Option {
    val name: String
    val isSelected: Boolean

    data class PeriodOption(
        val periodLength: CourierStatisticsPeriod.Length,
        override val name: String,
        override val isSelected: Boolean
    ) : Option

    data class AllTimeOption(override val name: String, override val isSelected: Boolean) : Option
  }

  sealed interface ContentState {
    object Loading : ContentState

    data class ErrorState(val message: String, val retryButtonTitle: String) : ContentState

    object Empty : ContentState

    /**
     * Header and graph may be null, and sections may be an empty list.
     */
    data class LoadedState(
        val currentPeriodTitle: String?,
        val header: Header?,
        val graph: Graph?,
        val sections: List<CollapsableSection>,
        val isLoadingAdditionalInformation: Boolean
    ) : ContentState {
      data class Header(
          val totalMoneyEarningsTitle: CharSequence,
          val totalMoneyEarnings: CharSequence,
          val totalBonusEarningsTitle: CharSequence,
          val totalBonusEarnings: CharSequence
      )

      /**
       * maxAmount is kept both as a number and as text. For columns flagged [false, true, true],
       * selectedColumnIndex is 1.
       */
      data class Graph(
          val maxAmount: BigDecimal,
          val maxAmountText: String,
          val columns: List<Column>
      ) {
        // -1 when no column is selected
        val selectedColumnIndex: Int = columns.indexOfFirst { it.isSelected }

        /**
         * Each column spans periodStart to periodEnd and holds that range's amount.
         */
        data class Column(
            val periodStart: LocalDate,
            val periodEnd: LocalDate,
            val amount: BigDecimal,
            val captionLine1: String,
            val captionLine2: String,
            val isSelected: Boolean
        )
      }

      data class CollapsableSection(
          val id: String,
          val title: CharSequence,
          val lines: List<Line>
      ) {
        data class Line(
            val icon: Int?,
            val title: CharSequence,
            val amount: CharSequence
        )
      }
    }
  }
}
