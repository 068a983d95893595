/*
 * Renders the courier statistics screen in Compose from the view state of CourierStatisticsStore.
 * The root layout collects that state and draws a top bar, a row of period chips and a horizontal
 * pager with one page per option. Chip taps, pager swipes, retry taps and the back arrow all
 * become StatisticsEvent dispatches, so the store holds selection and loading state and the UI
 * only redraws it. The all-time page shows a summary banner and cards. Period pages switch on
 * ContentState to show nothing, a spinner, an error with retry, or loaded content with a header, a
 * graph and collapsible sections.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.talledor.base.ui.compose.components.Button
import com.talledor.base.ui.compose.components.ButtonStyle
import com.talledor.base.ui.compose.components.ChoiceChipRow
import com.talledor.base.ui.compose.components.ChoiceTextChip
import com.talledor.base.ui.compose.components.CollapsibleBox
import com.talledor.base.ui.compose.components.Icon
import com.talledor.base.ui.compose.components.IconTint
import com.talledor.base.ui.compose.components.Image
import com.talledor.base.ui.compose.components.TopAppBar
import com.talledor.base.ui.compose.theme.DesignTheme
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import ui.design.Design
import images.AllTimeBannerImage
import org.joda.time.LocalDate
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsEvent
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState

/**
 * Глобальный layout для экрана "Статистика"
 */
@Composable
fun CourierStatisticsLayout(store: CourierStatisticsStore) {
    // collectAsState without an initial value reads the StateFlow's current value, and every new
    // emission recomposes this whole layout.
    val state = store.viewStates.collectAsState().value

    // The back arrow does not navigate here; its click is sent to the store as RefreshRequested.
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // Шапка экрана со стрелкой "назад" и заголовком
        Design.TopAppBar(
            title = state.screenTitle,
            showBackButton = true,
            onBackClick = {
                store.dispatch(StatisticsEvent.RefreshRequested)
            },
        )

        // Chips and pager share state.options and list it in the same order, so a chip index and a
        // pager page index name the same option.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Выбор периода статистики
            PeriodSelection(
                periodOptions = state.options,
                onOptionSelected = { option ->
                    store.dispatch(StatisticsEvent.OptionSelected(option))
                },
            )

            // initialPage is used only when the pager state is first remembered, so later changes
            // to selectedOptionIndex must be applied by the effect below.
            val pagerState = rememberPagerState(initialPage = state.selectedOptionIndex)
            // Keyed on selectedOptionIndex, so each index change cancels the previous run,
            // including its endless collect, and starts again with the new state captured.
            LaunchedEffect(state.selectedOptionIndex) {
                // The page is not forced while the user is dragging, so a store update cannot
                // fight an ongoing swipe. The equality check skips a scroll that would not move
                // anything.
                if (state.selectedOptionIndex != pagerState.currentPage &&
                    !pagerState.isScrollInProgress
                ) {
                    // For example, if the user taps the third chip while page 0 is shown, the
                    // store sets the index to 2, this effect restarts, and the pager jumps to page
                    // 2.
                    pagerState.scrollToPage(state.selectedOptionIndex)
                }

                // snapshotFlow emits the current page as soon as collection starts and again on
                // each page change. Each restart therefore dispatches OptionSelected once for the
                // page already shown. For example, after a swipe from page 1 to page 2, the store
                // gets OptionSelected for options[2], sets index 2, and the restarted effect does
                // not scroll but sends the same option again.
                snapshotFlow { pagerState.currentPage }.collect { page ->
                    store.dispatch(
                        StatisticsEvent.OptionSelected(state.options[page]),
                    )
                }
            }

            // Page count equals the option count, and each page index is used directly to look up
            // its option.
            HorizontalPager(
                count = state.options.size,
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
            ) { page ->
                when (val option = state.options[page]) {
                    // Весь период
                    is CourierStatisticsViewState.Option.AllTimeOption -> {
                        // The all-time page ignores the option itself and reads its content from
                        // state.allTimeData.
                        AllTimeData(data = state.allTimeData)
                    }
                    // Отдельный период
                    is CourierStatisticsViewState.Option.PeriodOption -> {
                        val periodLength = option.periodLength
                        // The !! throws if the map has no entry for this period length. The store
                        // must provide a ContentState for the periodLength of every PeriodOption
                        // in options.
                        val periodData = state.periodDataByPeriodLength[periodLength]!!

                        // A new PeriodDateSelectedHandler is built on each recomposition of this
                        // page, bound to this page's periodLength. It is used as the (LocalDate)
                        // -> Unit for graph column clicks.
                        PeriodData(
                            periodData,
                            onColumnClicked = PeriodDateSelectedHandler(store, periodLength),
                            onRetryClicked = {
                                store.dispatch(StatisticsEvent.RetryRequested)
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one chip per option and reports the tapped option upward; which chip is highlighted comes
 * only from each option's isSelected flag.
 */
@Composable
private fun PeriodSelection(
    periodOptions: List<CourierStatisticsViewState.Option>,
    onOptionSelected: (CourierStatisticsViewState.Option) -> Unit,
) {
    // indexOfFirst returns -1 when no option is selected, and that value goes to ChoiceChipRow
    // unchanged. If several options are selected, only the first one counts as the row's index.
    val selectedIndex = periodOptions.indexOfFirst {
        it.isSelected
    }
    Design.ChoiceChipRow(selectedChipIndex = selectedIndex) {
        periodOptions.forEach { periodOption ->
            Design.ChoiceTextChip(
                selected = periodOption.isSelected,
                onClick = { onOptionSelected(periodOption) },
                text = periodOption.name,
            )
        }
    }
}

/**
 * Scrollable all-time page: a banner 138dp high with a rounded card inset by 16dp, then stacked
 * info cards and an optional update note.
 */
@Composable
internal fun AllTimeData(data: CourierStatisticsViewState.AllTimeData) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // The outer box fixes the banner's height. The card fills it minus 16dp padding on each
        // side, and the image is placed in the same box.
        Box(
            modifier = Modifier
                .background(Design.colors.background)
                .fillMaxWidth()
                .height(138.dp),
        ) {
            // The padding before the background insets the card within the banner. The padding
            // after the background insets the text within the card.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .background(
                        color = Design.colors.primary,
                        shape = Design.shapes.materialShapes.medium,
                    )
                    .padding(horizontal = 20.dp, vertical = 16.dp),
            ) {
                // The title sits at the card's top start and the registration date at its top end;
                // both are aligned inside the same box.
                Text(
                    text = data.screenTitle,
                    modifier = Modifier.align(Alignment.TopStart),
                    style = Design.typography.body.bold,
                )

                Text(
                    text = data.registrationDate,
                    modifier = Modifier.align(Alignment.TopEnd),
                    style = Design.typography.caption.bold,
                )

                // Three large number and caption pairs. Each caption is aligned to the row's
                // bottom and lifted 6dp, so it sits low beside its bigger number. Each new pair
                // after the first starts 16dp further along.
                Row(modifier = Modifier.align(Alignment.BottomStart)) {
                    Text(
                        text = data.totalEarnings.toString(),
                        style = Design.typography.title.bold,
                    )
                    Text(
                        text = data.totalEarningsTitle,
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(bottom = 6.dp)
                            .padding(start = 2.dp),
                        style = Design.typography.caption.bold,
                    )

                    Text(
                        text = data.totalPoints.toString(),
                        modifier = Modifier.padding(start = 16.dp),
                        style = Design.typography.title.bold,
                    )
                    Text(
                        text = data.totalPointsTitle,
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(bottom = 6.dp)
                            .padding(start = 2.dp),
                        style = Design.typography.caption.bold,
                    )

                    Text(
                        text = data.completedOrders.toString(),
                        modifier = Modifier.padding(start = 16.dp),
                        style = Design.typography.title.bold,
                    )
                    Text(
                        text = data.completedOrdersTitle,
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(bottom = 6.dp)
                            .padding(start = 2.dp),
                        style = Design.typography.caption.bold,
                    )
                }
            }

            // Declared after the card, so the image is drawn over the card's bottom-end corner.
            // wrapContentSize keeps its own size.
            Design.Image(
                AllTimeBannerImage,
                Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomEnd),
            )
        }

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Each card shows the given title above the given value. The first card has no top
            // padding and the next two are spaced 8dp apart.
            AllTimeAdditionalSection(
                sectionTitle = data.totalTimeInCompanyTitle,
                sectionValue = data.years,
                modifier = Modifier,
            )
            AllTimeAdditionalSection(
                sectionTitle = data.yearsSuffix,
                sectionValue = data.days,
                modifier = Modifier.padding(top = 8.dp),
            )
            AllTimeAdditionalSection(
                sectionTitle = data.monthsSuffix,
                sectionValue = data.months,
                modifier = Modifier.padding(top = 8.dp),
            )
            // When updateNote is null, neither the 16dp spacer nor the note text is emitted.
            data.updateNote?.let {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Design.colors.textSecondary,
                    style = Design.typography.footnote.regular,
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * The caller's modifier is applied first, so padding passed in, such as the 8dp top gap, falls
 * outside the rounded background. The 16dp padding after the background is inner spacing.
 */
@Composable
private fun AllTimeAdditionalSection(
    sectionTitle: String,
    sectionValue: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Design.colors.background, Design.shapes.materialShapes.medium)
            .padding(16.dp)
    ) {
        Text(
            text = sectionTitle,
            style = Design.typography.caption.bold,
        )

        Text(
            text = sectionValue,
            style = Design.typography.title.bold,
        )
    }
}

/**
 * Chooses the period page body from the ContentState variant. onRetryClicked reaches only the
 * error view, and onColumnClicked reaches only the loaded view.
 */
@Composable
private fun PeriodData(
    periodData: CourierStatisticsViewState.ContentState,
    onColumnClicked: ((LocalDate) -> Unit),
    onRetryClicked: () -> Unit,
) {
    when (periodData) {
        CourierStatisticsViewState.ContentState.Empty -> {
            PeriodDataEmpty()
        }
        CourierStatisticsViewState.ContentState.Loading -> {
            PeriodDataLoading()
        }
        is CourierStatisticsViewState.ContentState.ErrorState -> {
            PeriodDataError(periodData, onRetryClicked)
        }
        is CourierStatisticsViewState.ContentState.LoadedState -> {
            PeriodDataLoaded(periodData, onColumnClicked)
        }
    }
}

/**
 * Scrollable period content. The header block, the graph and each section appear only when
 * present, and each is preceded by its own spacer, so absent parts leave no gap.
 */
@Composable
private fun PeriodDataLoaded(
    data: CourierStatisticsViewState.ContentState.LoadedState,
    onColumnClicked: ((LocalDate) -> Unit),
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        // currentPeriodTitle is checked only inside this branch, so it never shows without a
        // header.
        if (data.header != null) {
            Spacer(modifier = Modifier.height(16.dp))

            if (data.currentPeriodTitle != null) {
                Text(
                    text = data.currentPeriodTitle,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = Design.typography.subtitle.bold,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // isLoadingAdditionalInformation hides the header figures behind a spinner while
            // keeping their space.
            TotalEarning(
                modifier = Modifier.padding(horizontal = 16.dp),
                earningsTitle = data.header.totalMoneyEarningsTitle.toString(),
                earningsAmount = data.header.totalMoneyEarnings.toString(),
                pointsTitle = data.header.totalBonusEarningsTitle.toString(),
                pointsAmount = data.header.totalBonusEarnings.toString(),
                isLoading = data.isLoadingAdditionalInformation,
            )
        }

        if (data.graph != null) {
            Spacer(modifier = Modifier.height(24.dp))

            // The graph gets the column-click callback, so tapping a column reports a LocalDate to
            // the handler built for this page's period length.
            CourierStatisticsGraph(data.graph, onColumnClicked)
        }

        // An empty sections list draws nothing here, and only the final 24dp spacer follows.
        data.sections.forEach { section ->
            Spacer(modifier = Modifier.height(24.dp))

            Section(
                modifier = Modifier.padding(horizontal = 16.dp),
                section = section,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Summary card with two title-and-amount pairs stacked vertically. While isLoading is true, the
 * texts stay in the layout but are fully transparent, and a spinner is centered over them. This
 * keeps the card the same height whether it is loading or not.
 */
@Composable
internal fun TotalEarning(
    modifier: Modifier,
    earningsTitle: String,
    earningsAmount: String,
    pointsTitle: String,
    pointsAmount: String,
    isLoading: Boolean,
) {
    Box(
        modifier = modifier
            .background(Design.colors.background, Design.shapes.materialShapes.medium)
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // Во время загрузки тексты скрыты, поверх показывается индикатор
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (isLoading) 0f else 1f),
        ) {
            // Four references, one for each text, used to chain them from top to bottom.
            val (textFirst, textFirstOpposite, textSecond, textSecondOpposite) = createRefs()

            Text(
                text = earningsTitle,
                modifier = Modifier.constrainAs(textFirst) {
                    // Only vertical links are set: each text's top is tied to the previous text's
                    // bottom, or to the parent for the first. The horizontal position is left to
                    // ConstraintLayout's default.
                    top.linkTo(parent.top)
                },
                style = Design.typography.caption.medium,
            )

            Text(
                text = earningsAmount,
                modifier = Modifier.constrainAs(textFirstOpposite) {
                    top.linkTo(textFirst.bottom)
                },
                style = Design.typography.title.bold,
            )

            Text(
                text = pointsTitle,
                modifier = Modifier.constrainAs(textSecond) {
                    top.linkTo(textFirstOpposite.bottom)
                },
                style = Design.typography.caption.medium,
            )

            Text(
                text = pointsAmount,
                modifier = Modifier.constrainAs(textSecondOpposite) {
                    top.linkTo(textSecond.bottom)
                },
                style = Design.typography.title.bold,
            )
        }

        // The spinner is a sibling of the transparent ConstraintLayout in the same Box, so it is
        // centered over the card's full size.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

/**
 * One collapsible block: its title is the section title and its content lists each line as an
 * icon, a title and an amount.
 */
@Composable
private fun Section(
    modifier: Modifier,
    section: CourierStatisticsViewState.ContentState.LoadedState.CollapsableSection,
) {
    Design.CollapsibleBox(modifier = modifier,
        title = {
            Text(
                text = section.title.toString(),
                style = Design.typography.body.bold,
            )
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                // A 4dp spacer plus 12dp before each line gives 16dp above the first line and 12dp
                // between the others.
                Spacer(modifier = Modifier.height(4.dp))
                for (entry in section.lines) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A line without an icon gets an empty 24dp box in its place, so all line
                        // titles start at the same x.
                        if (entry.icon != null) {
                            Design.Icon(entry.icon, tint = IconTint.PRIMARY)
                        } else {
                            Box(modifier = Modifier.size(24.dp))
                        }

                        Spacer(modifier = Modifier.width(16.dp))

                        // weight(1f) lets the title take the remaining width, which pushes the
                        // amount to the row's end.
                        Text(
                            text = entry.title.toString(),
                            modifier = Modifier.weight(1f),
                            style = Design.typography.body.regular,
                        )

                        Spacer(modifier = Modifier.width(16.dp))

                        Text(
                            text = entry.amount.toString(),
                            style = Design.typography.body.medium,
                        )
                    }
                }
            }
        }
    )
}

/**
 * An empty state draws a zero-size spacer, so the page is blank.
 */
@Composable
private fun PeriodDataEmpty() {
    Spacer(modifier = Modifier)
}

/**
 * The spinner is centered in all the space the page gives it.
 */
@Composable
private fun PeriodDataLoading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Error view: the message is centered above a flat retry button. The 200dp vertical padding moves
 * the column well below the top of the page.
 */
@Composable
private fun PeriodDataError(
    data: CourierStatisticsViewState.ContentState.ErrorState,
    onRetryClicked: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 16.dp,
                vertical = 200.dp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = data.message,
                textAlign = TextAlign.Center,
                style = Design.typography.body.regular,
            )

            // Tapping the button calls onRetryClicked, which the root layout turns into
            // RetryRequested.
            Design.Button(
                text = data.retryButtonTitle,
                onClick = { onRetryClicked() },
                style = ButtonStyle.FLAT,
            )
        }
    }
}

/**
 * Preview of the all-time page inside the design theme, using fixed sample strings for every
 * field.
 */
@Preview
@Composable
private fun AllTimeDataPreview() {
    Design.DesignTheme {
        AllTimeData(
            data = CourierStatisticsViewState.AllTimeData(
                screenTitle = "Статистика",
                registrationDate = "14 сентября 2023 г.",
                totalEarnings = "0",
                totalEarningsTitle = "всего заработано",
                totalPoints = "0",
                totalPointsTitle = "всего баллов",
                completedOrders = "0",
                completedOrdersTitle = "№ выполненных заказов",
                totalTimeInCompanyTitle = "Вы с нами уже",
                years = "1 год",
                yearsSuffix = "",
                days = "0 дней",
                monthsSuffix = "",
                months = "0 месяцев",
                updateNote = "Информация обновлена:\n14 сентября 2024г. / 17:55",
            ),
        )
    }
}

/**
 * Preview of the summary card with all strings empty and isLoading false, so only the card frame
 * and spacing show.
 */
@Preview
@Composable
private fun TotalEarningPreview() {
    Design.DesignTheme {
        TotalEarning(
            modifier = Modifier,
            earningsTitle = "",
            earningsAmount = "",
            pointsTitle = "",
            pointsAmount = "",
            isLoading = false,
        )
    }
}
