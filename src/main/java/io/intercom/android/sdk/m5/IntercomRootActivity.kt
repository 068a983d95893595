/*
 * Hosts the messenger screens inside a modal bottom sheet and switches between them with a Compose
 * navigation graph whose start route comes from the scenario read off the launching intent. The
 * sheet starts hidden. Every destination change launches a coroutine that opens it, half-expanded
 * only for home in portrait when the home header config says not expanded. The sheet's measured
 * height is kept in one shared state and fed to the corner shape, the home top padding and the
 * visible-height helpers. A move to Hidden, a swipe-away or the home close action ends the
 * activity.
 */
package io.intercom.android.sdk.m5

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetValue.Expanded
import androidx.compose.material.ModalBottomSheetValue.HalfExpanded
import androidx.compose.material.ModalBottomSheetValue.Hidden
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.inbox.IntercomInboxViewModel
import io.intercom.android.sdk.helpcenter.collections.HelpCenterViewModel
import io.intercom.android.sdk.m5.helpcenter.HelpCenterScreen
import io.intercom.android.sdk.m5.home.screens.HomeScreen
import io.intercom.android.sdk.m5.home.viewmodel.HomeViewModel
import io.intercom.android.sdk.m5.inbox.InboxScreen
import io.intercom.android.sdk.activities.IntercomConversationActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds its whole UI once in onCreate. Home, messages and help center are destinations in one
 * NavHost, while starting a new conversation from the inbox launches a separate conversation
 * activity.
 */
class IntercomRootActivity : ComponentActivity() {

    // Closes the activity once the sheet is hidden; every state change is allowed.
    fun confirmStateChange(value: ModalBottomSheetValue): Boolean {
        // The hook receives the proposed value, so finish() is requested as soon as a move to
        // Hidden is being confirmed. Any other value passes through with no side effect.
        if (value == Hidden) {
            finish()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the status-bar inset is handled by hand through
        // the top padding given to HomeScreen.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            IntercomTheme {
                // The scenario picks the NavHost start route and, for the help-center scenarios,
                // the collection ids shown first.
                val intercomScreenScenario = IntercomRootActivityLauncher.getIntercomScreenScenario(intent)
                if (intercomScreenScenario is IntercomScreenScenario.NoContent) {
                    finish()
                }

                // Starting at Hidden lets the destination listener animate the sheet up. Each
                // proposed value goes through the activity's confirmStateChange.
                val sheetState = rememberModalBottomSheetState(
                    Hidden,
                    confirmStateChange = { confirmStateChange(it) }
                )
                // Pixel height of the full-size sheet container, 0 until the first layout. The
                // shape, padding and height helpers all read this one value, so they agree on the
                // measurement.
                val sheetHeight = remember { mutableStateOf(0f) }
                val navController = rememberNavController()
                val coroutineScope = rememberCoroutineScope()
                // Keeps the latest open animation, so a quick second navigation cancels the
                // pending one before launching its own.
                var bottomSheetExpandJob: Job? = null
                val orientation = LocalConfiguration.current.orientation
                // A constant key means the listener is registered once while this composition
                // lives, not again on each recomposition.
                LaunchedEffect("") {
                    navController.addOnDestinationChangedListener { _: NavController, destination: NavDestination, _ ->
                        bottomSheetExpandJob?.cancel()
                        bottomSheetExpandJob = coroutineScope.launch {
                            // A sheet that is already fully open is left alone, so going from home
                            // to messages never shrinks it.
                            if (sheetState.currentValue == Expanded) {
                                return@launch
                            }
                            // From Hidden, opening starts after a 300 ms delay. From HalfExpanded,
                            // as when leaving a half-open home, it animates at once.
                            if (sheetState.currentValue == Hidden) {
                                delay(300)
                            }
                            // Half-expanded needs all three conditions: headerExpanded explicitly
                            // false, the home route, and portrait. A null config, module or header
                            // yields null == false, which is false, so the sheet opens Expanded.
                            // Home in landscape also opens Expanded.
                            val shouldShowHalfExpanded =
                                Injector.get().appConfigProvider.get().configModules?.home
                                    ?.header?.headerExpanded == false
                                    && destination.route == IntercomDestination.HOME.name
                                    && orientation == ORIENTATION_PORTRAIT
                            val targetValue = if (shouldShowHalfExpanded) {
                                HalfExpanded
                            } else {
                                Expanded
                            }
                            // Suspends until the sheet settles, or until the next destination
                            // change cancels this job.
                            sheetState.animateTo(targetValue)
                        }
                    }
                }

                // The sheet fills the screen and reports its size on each layout. A swipe-away
                // closes the activity directly.
                IntercomStickyBottomSheet(
                    modifier = Modifier
                        .fillMaxSize()
                        .onGloballyPositioned {
                            // Writing this state recomposes its readers, so the shape, padding and
                            // visible height follow the latest layout.
                            sheetHeight.value = it.size.height.toFloat()
                        },
                    sheetState = sheetState,
                    shape = getEquivalentCorner(sheetState, sheetHeight),
                    onSwipeAway = { finish() },
                    content = {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // Because the start route comes from the scenario, launching straight
                            // into messages or help center puts no home entry on the back stack.
                            // That is why their up navigation falls back to finish().
                            NavHost(
                                navController = navController,
                                startDestination = intercomScreenScenario.route,
                            ) {
                                composable(route = IntercomDestination.HOME.name) {
                                    val viewModel = HomeViewModel.create(this@IntercomRootActivity, Injector.get().messengerApi)
                                    val lifecycleOwner = LocalLifecycleOwner.current
                                    // Keyed on the lifecycle owner, so a new owner registers a
                                    // fresh observer. onDispose removes it, so leaving the home
                                    // route stops the forwarding.
                                    DisposableEffect(lifecycleOwner) {
                                        val observer = LifecycleEventObserver { _, event ->
                                            when (event) {
                                                // Only resume and pause reach the view model. Every
                                                // other lifecycle event is ignored.
                                                Lifecycle.Event.ON_RESUME -> viewModel.onResume()
                                                Lifecycle.Event.ON_PAUSE -> viewModel.onPause()
                                                else -> {}
                                            }
                                        }
                                        lifecycleOwner.lifecycle.addObserver(observer)
                                        onDispose {
                                            lifecycleOwner.lifecycle.removeObserver(observer)
                                        }
                                    }
                                    val density = LocalDensity.current
                                    HomeScreen(
                                        viewModel = viewModel,
                                        topPadding = with(density) {
                                            // The value is worked out in pixels from the sheet
                                            // state, the status-bar top inset and the sheet
                                            // height, then turned into dp within the density
                                            // scope.
                                            getEquivalentTopPadding(
                                                sheetState,
                                                WindowInsets.statusBars.getTop(density),
                                                sheetHeight
                                            ).toDp()
                                        },
                                        heightPercentage = getVisibleContentHeight(sheetState, sheetHeight),
                                        messagesTabClick = {
                                            Injector.get().metricTracker.clickedSpace("messages")
                                            navController.navigate(IntercomDestination.MESSAGES.name)
                                        },
                                        helpTabCLick = {
                                            Injector.get().metricTracker.clickedSpace("help")
                                            navController.navigate(IntercomDestination.HELP_CENTER.name)
                                        },
                                        onTicketClick = {
                                            navController.navigate(IntercomDestination.MESSAGES.name) {
                                                // Popping home inclusively replaces it with
                                                // messages. Up from messages then finds no previous
                                                // entry and closes the activity instead of returning
                                                // home.
                                                popUpTo(IntercomDestination.HOME.name) {
                                                    inclusive = true
                                                }
                                            }
                                        },
                                        onTwoLineMessageClick = {
                                            Injector.get().metricTracker.clickedNewConversation("home")
                                            newConversation(context = this@IntercomRootActivity, navController)
                                        },
                                        onConversationCardClick = {
                                            Injector.get().metricTracker.clickedConversation("home", it)
                                            openConversation(context = this@IntercomRootActivity, conversationId = it.id, navController)
                                        },
                                        closeIntercom = {
                                            coroutineScope.launch {
                                                // hide() suspends until the sheet is down, so
                                                // finish() runs only after the slide-out.
                                                sheetState.hide()
                                                finish()
                                            }
                                        },
                                        onHeaderClick = {
                                            if (sheetState.currentValue != Expanded) {
                                                coroutineScope.launch {
                                                    sheetState.animateTo(Expanded)
                                                }
                                            }
                                        }
                                    )
                                    // A constant key logs the view once each time the home route
                                    // enters composition, not on every recomposition.
                                    LaunchedEffect(key1 = "") {
                                        Injector.get().metricTracker.viewedSpace("home")
                                    }
                                }
                                composable(route = IntercomDestination.MESSAGES.name) {
                                    val inboxViewModel = IntercomInboxViewModel.create(this@IntercomRootActivity)
                                    InboxScreen(
                                        inboxViewModel,
                                        onStartNewConversationClick = {
                                            Injector.get().metricTracker.clickedNewConversation("messages")
                                            startActivity(IntercomConversationActivity.openComposer(context = this@IntercomRootActivity, initialMessageText = ""))
                                        },
                                        onNavigateToHelpCenter = {
                                            navController.navigate(IntercomDestination.HELP_CENTER.name)
                                        },
                                        onUpNavigation = {
                                            if (navController.previousBackStackEntry == null) {
                                                // No previous entry means messages was the start
                                                // route or home was popped by a ticket click. Up
                                                // then closes the activity rather than emptying the
                                                // back stack.
                                                finish()
                                            } else {
                                                navController.popBackStack()
                                            }
                                        },
                                        onNavigateToConversation = {
                                            Injector.get().metricTracker.clickedConversation("messages", it.conversation)
                                            openConversation(context = this@IntercomRootActivity, conversation = it.conversation, navController)
                                        }
                                    )
                                    LaunchedEffect(key1 = "") {
                                        Injector.get().metricTracker.viewedSpace("messages")
                                    }
                                }
                                composable(route = IntercomDestination.HELP_CENTER.name) {
                                    val viewModel = HelpCenterViewModel.create(
                                        context = this@IntercomRootActivity,
                                        legacyApi = Injector.get().helpCenterApi,
                                        screenNameForMetrics = "collection_list"
                                    )
                                    // Starting ids come from the launch scenario even when help
                                    // center is reached from home or messages. A single collection
                                    // becomes a one-element list, and any other scenario gives an
                                    // empty list.
                                    HelpCenterScreen(
                                        viewModel = viewModel,
                                        startingCollectionIds = when (intercomScreenScenario) {
                                            is IntercomScreenScenario.HelpCenterCollections -> intercomScreenScenario.collectionIds
                                            is IntercomScreenScenario.HelpCenterCollection -> listOf(intercomScreenScenario.collectionId)
                                            else -> emptyList()
                                        },
                                        onUpNavigation = {
                                            if (navController.previousBackStackEntry == null) {
                                                // Same rule as the inbox: with nothing below help
                                                // center on the back stack, up closes the activity.
                                                finish()
                                            } else {
                                                navController.popBackStack()
                                            }
                                        }
                                    )
                                    // Logged once per entry into composition of the help-center
                                    // route.
                                    LaunchedEffect(key1 = "") {
                                        Injector.get().metricTracker.viewedSpace("help")
                                    }
                                }

                                // Path form CONVERSATION/<id>, with the conversationId segment
                                // parsed as a string argument.
                                composable(
                                    route = "${IntercomDestination.CONVERSATION.name}/{conversationId}",
                                    arguments = listOf(navArgument("conversationId") { type = NavType.StringType })
                                ) {
                                }

                                // Separate route for the bare CONVERSATION name, with no argument,
                                // so it matches without an id segment.
                                composable(route = IntercomDestination.CONVERSATION.name) {
                                }
                            }
                        }
                    },
                )
            }
        }
    }
}
