/*
 * Shows one delivery order's details: a map under a draggable bottom panel that holds a tab pager
 * and an action-button bar. Order data reaches the screen only through the repository observables
 * subscribed in onStart. onOrderLoaded hands each emission to applyOrder, which rebuilds the tabs,
 * button and title, marks the order viewed, holds a screen wake lock for active orders and
 * schedules the next poll of refreshOrder on mainHandler. order, editedOrder, the active tab and
 * tapToGoStatus survive recreation through the instance-state bundle. The static create*Intent
 * factories write the extras that getOrderIdFromIntent, getOpenSource and getRefreshId read back.
 */
package com.zenberel.delivery.ui.orders;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import clock.ClockProvider;

import com.zenberel.delivery.model.cod.CodPayment;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.ContractState;
import com.zenberel.delivery.model.TapToGoRegistration;
import com.zenberel.delivery.model.onboarding.OnboardingSource;
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.notifications.push_services.local.NotificationType;
import com.zenberel.delivery.notifications.push_services.local.PushNotification;
import com.zenberel.delivery.ui.TabLayoutPlus;
import com.zenberel.delivery.ui.checkin.card.CardCheckInFragment;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFlowActivity;
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment;
import com.zenberel.delivery.ui.order_bottom_button.ActionButton;
import com.zenberel.delivery.ui.order_bottom_button.BottomButtonAction;
import com.zenberel.delivery.ui.order_bottom_button.OrderBottomButtonFactory;
import com.zenberel.delivery.ui.order_bottom_button.view.OrderActionView;
import com.zenberel.delivery.ui.order_checkin.CheckInTypeFragment;
import com.zenberel.delivery.ui.orders.detail.OrderInformationFragment;
import com.zenberel.delivery.ui.orders.instructions.InstructionsFragment;
import com.zenberel.delivery.ui.orders.maps.OrderDetailsMapFragment;
import com.zenberel.delivery.ui.orders.rate.RateClientFragment;
import com.zenberel.delivery.ui.orders.transactions.OrderDetailsTransactionsFragment;
import com.zenberel.utils.DeepLinkKt;
import com.zenberel.utils.MotionEventKt;
import com.zenberel.utils.ViewAnimationUtilsKt;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.Unit;

import cancellation.CancellationMessage;

import my.delivery.R;

import onboarding.Onboarding;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import preview.OrderPreviewFactory;

import ru.mibetec.base.formatter.date.DateFormatter;
import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.model.phone.PhoneNumber;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessage;
import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.base.BaseFragment;
import ru.mibetec.base.ui.bottom_panel.BottomPanel;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.utils.AppStoreUtils;
import ru.mibetec.base.utils.ContextUtilsKt;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.CardCheckInEvents;
import ru.mibetec.model.analytics.events.CheckInEvent;
import ru.mibetec.model.analytics.events.Event;
import ru.mibetec.model.analytics.events.OnboardingTap2GoVideoOpened;
import ru.mibetec.model.analytics.events.OrderChangesConfirm;
import ru.mibetec.model.analytics.events.OrderClientStoreTabTapEvent;
import ru.mibetec.model.analytics.events.OrderDetailsOpenedEvent;
import ru.mibetec.model.analytics.events.OrderDetailsOrderMapOpened;
import ru.mibetec.model.analytics.events.OrderEvents;
import ru.mibetec.model.analytics.events.OrderInformationTabTapEvent;
import ru.mibetec.model.analytics.events.OrderInstructionTabTapEvent;
import ru.mibetec.model.analytics.events.OrderPointState;
import ru.mibetec.model.analytics.events.OrderTap2GoActivateButtonTapEvent;
import ru.mibetec.model.analytics.events.OrderTransactionsTabTapEvent;
import ru.mibetec.model.analytics.events.Tap2GoInstallButtonTap;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.local.models.Courier;
import ru.mibetec.model.edit_order.EditOrderRepository;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.TapToGoSpec;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.order_list.local.RefreshId;
import ru.mibetec.model.shared.order_list.OrderListItemChange;
import ru.mibetec.model.shared.order_list.OrderListItemType;

public class OrderDetailsActivity extends OrderDetailsBase {

	/**
	 * updateTabs picks which of these appear and in what order. The ordinal also serves as the
	 * pager item id in getItemId, so reordering the constants changes which fragment a tab kind
	 * maps to.
	 */
	public enum Tab {
		RATE_CLIENT, INFORMATION, INSTRUCTIONS, TRANSACTIONS
	}

	/**
	 * Kept as a single instance so that cancelRefreshTimer's removeCallbacks matches the object
	 * that scheduleRefresh posted. A method reference written at each call site could be a
	 * different object and would never be removed.
	 */
	private final Runnable refreshRunnable = this::refreshOrder;
	/**
	 * Only getDetailedContract is read from this provider, in updateViews. A non-null detailed
	 * contract turns off the old-version button.
	 */
	ContractProvider contractProvider;
	/**
	 * Drives the contract refresh in refreshOrder and the contract update stream that onStart
	 * subscribes to.
	 */
	ContractProvider orderContractProvider;
	EditOrderRepository editOrderProvider;
	AppConfigSource appConfigProvider3;
	Strings resourceStrings;
	OrderListProvider orderListProvider2;
	GlobalPushHandlerContract pushHandler;
	CodPaymentProvider codPaymentProvider;
	OnboardingSource onboardingProvider2;
	OrderBottomButtonFactory actionButtonFactory;
	PaidWaitingProvider paidWaitingProvider;
	LocationTrackingProvider locationTrackingProvider2;
	/**
	 * Source of the earlier order version (the one before the client's changes), set by the injector.
	 */
	OrderPreviewFactory orderPreviewFactory;

	/**
	 * refreshProgress and refreshIcon are always toggled as a pair, by updateRefreshState and
	 * applyOrder, so exactly one of them is visible.
	 */
	private View refreshProgress;
	private View refreshIcon;
	/**
	 * Covers the map from onCreate until the first applyOrder hides it.
	 */
	private View mapCover;
	private View closeCheckInScreen;

	private TabLayoutPlus tabLayout;
	private ViewPager pager;
	private OrderActionView orderActionView;
	private TextView orderTitleView;
	private ViewGroup detailsContainer;
	private OrderDetailsMapFragment mapFragment;
	private ViewGroup orderActionViewContainer;
	private OrderDetailsActivity.TabPagerAdapter tabAdapter;

	private Disposable viewMarkDisposable;

	private PowerManager.WakeLock wakeLock;

	private BottomPanel bottomPanel;

	private FrameLayout rootView;

	private ViewGroup topBar;

	private View dragArea;

	/**
	 * Routes bottom-bar presses. A secondary press handles Arrive and OrderChanges itself and
	 * passes every other action type on to onMiddleAction.
	 */
	private final OrderActionView.ActionButtonCallback actionButtonListener = new OrderActionView.ActionButtonCallback() {

		@Override
		public void onSecondaryAction(ActionButton action) {
			BottomButtonAction actionType = action.getActionButtonType();
			// Throws NullPointerException when the button carries no action type, so the
			// instanceof chain below never sees null.
			Objects.requireNonNull(actionType);

			if (actionType instanceof BottomButtonAction.Arrive) {
				OrderDetailsActivity.this.openOrderActions();
			} else if (actionType instanceof BottomButtonAction.OrderChanges) {

				Analytics.logEvent(new OrderChangesConfirm(action.getOrderId()));

				// Accepts the changed order carried inside the action, not the field order.
				acceptOrderChanges(((BottomButtonAction.OrderChanges) actionType).getOrder());
			} else {
				onMiddleAction(actionType);
			}

		}

		@Override
		public void onMiddleAction(BottomButtonAction type) {

			// Any throw inside this block falls back to the Cancel branch, which opens the store
			// page. For example, an order without a TapToGoSpec fails requireNonNull, the catch
			// calls onMiddleAction(Cancel), and openInstallTapToGo runs.
			if (type instanceof BottomButtonAction.Finish) {
				try {
					TapToGoSpec spec = order.getTapToGoSpec();
					Objects.requireNonNull(spec);

					Analytics.logEvent(buildTrackingEvent(OrderTap2GoActivateButtonTapEvent::new));

					TapToGoRegistration.INSTANCE.startRegistration(
						OrderDetailsActivity.this,
						spec,
						2);
					// Runs only after startRegistration has returned without throwing, so a failed
					// start never records the login.
					codPaymentProvider.rememberTapToGoLogin(spec.getLogin(), order);
				} catch (Throwable ignored) {
					onMiddleAction(BottomButtonAction.Cancel.INSTANCE);
				}
			} else if (type instanceof BottomButtonAction.Cancel) {
				openInstallTapToGo();
			} else if (type instanceof BottomButtonAction.TapToGoTutorialTap) {
				BottomButtonAction.TapToGoTutorialTap action = (BottomButtonAction.TapToGoTutorialTap) type;
				trackCheckIn(action.getName(), action.getUrl());
			}
		}
	};

	/**
	 * Registered in onStart and removed in onStop. While the screen is started it discards
	 * PAID_WAITING_STOPPED pushes and leaves every other type alone.
	 */
	private final GlobalPushHandlerContract.PushCallback pushCallback = notification -> resolvePushAction(notification);

	/**
	 * Set after a successful server mark. It stops markOrderViewed from firing again in this
	 * instance even when a later emission still has isViewedByCourier false.
	 */
	private boolean viewMarked = false;
	private final View.OnClickListener copyClickListener = view -> copyOrderNumber(view);

	/**
	 * Ensures the introduction check runs at most once per activity instance. It is not saved, so
	 * a recreated activity checks again.
	 */
	private boolean editIntroductionShown = false;
	/**
	 * Starts as UNKNOWN, which allows one onboarding request. startTapToGoOnboarding and its
	 * callbacks move it between the states.
	 */
	private OrderDetailsActivity.TapToGoOnboardingRequestStatus tapToGoStatus = OrderDetailsActivity.TapToGoOnboardingRequestStatus.UNKNOWN;

	/**
	 * Error sink for requestOrderRefresh's hideItem call. The failure is dropped.
	 */
	private static void ignoreError(Throwable e) throws Exception {}

	/**
	 * Called from doFinally, so after either success or failure markOrderViewed may subscribe
	 * again. On success viewMarked still blocks a repeat.
	 */
	private void clearViewMarkDisposable() throws Exception {
		viewMarkDisposable = null;
	}

	/**
	 * Sets the viewed flag on the in-memory order and saves it with LOCAL origin, so readers of
	 * the repository see it without a server round trip.
	 */
	private void onOrderViewMarked(String orderId) throws Exception {
		viewMarked = true;
		order.setViewedByCourier(true);
		orderRepository.saveOrders(Collections.singletonList(order), OrderListItemChange.Origin.LOCAL).subscribe();
		Log.logDebug("order view mark success: " + orderId);
	}

	private static void onOrderViewMarkFailed(String orderId, Throwable e) throws Exception {
		Log.logDebug("order view mark fail: " + orderId);
	}

	/**
	 * Returning THROW_AWAY drops the notification. NO_ACTION lets it go through the usual push
	 * handling.
	 */
	private static GlobalPushHandlerContract.Action resolvePushAction(PushNotification notification) {
		if (notification.getType() == NotificationType.PAID_WAITING_STOPPED) {
			return GlobalPushHandlerContract.Action.THROW_AWAY;
		}
		return GlobalPushHandlerContract.Action.NO_ACTION;

	}

	/**
	 * Copies the formatted display name shown in the title, not the raw id, under an empty clip
	 * label, then confirms with a success snackbar.
	 */
	private void copyOrderNumber(View v) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("", OrderNameFormatter.getDisplayName(order, resourceStrings));
		clipboard.setPrimaryClip(clip);
		SnackbarPlus.make(this, SnackbarPlus.Style.SUCCESS, getString(R.string.copied_to_clipboard)).show();
	}

	private void onBackClicked(View view) {
		finish();
	}

	/**
	 * Bound to the refresh button. It requests a server update and also refreshes the information
	 * tab's fragment, which getFragment creates and caches if absent.
	 */
	private void onInfoTabClicked(View view) {
		refreshOrder();
		tabAdapter.getFragment(Tab.INFORMATION).onRefresh();
	}

	private void onCloseCheckInClicked(View view) {
		hideCheckInType();
	}

	/**
	 * Any contract state change redraws the button and title. The state value itself is not read.
	 */
	private void onOrderContractChanged(ContractState state) throws Exception {
		updateViews();
	}

	private void onOrdersChanged(List list) throws Exception {
		updateViews();
	}

	/**
	 * Mirrors the repository's updating flag onto the refresh button: a spinner while updating,
	 * the icon otherwise.
	 */
	private void updateRefreshState(OrderRepository.OrderUpdateState state) throws Exception {
		if (state.isUpdating()) {
			refreshIcon.setVisibility(View.GONE);
			refreshProgress.setVisibility(View.VISIBLE);
		} else {
			refreshIcon.setVisibility(View.VISIBLE);
			refreshProgress.setVisibility(View.GONE);
		}

	}

	/**
	 * Recomputes the pre-change preview for every emitted order, so editedOrder follows each new
	 * version.
	 */
	private void onOrderLoaded(Order order) throws Exception {
		applyOrder(order, getPreviewOrder(order));
	}

	/**
	 * No-op callback handed to the Kotlin dialog helper, which expects a function returning Unit.
	 */
	private static Unit unitResult() {
		return Unit.INSTANCE;
	}

	private Unit finishAndReturnUnit() {
		finish();
		return Unit.INSTANCE;
	}

	/**
	 * Marks the introduction as displayed before showing it, so the dialog does not return however
	 * it is closed. formatPairs fills the edit_button_title placeholder with the edit button's
	 * label.
	 */
	private void showEditOrderIntroduction(Boolean introductionShown) throws Exception {
		if (!introductionShown) {

			editOrderProvider.markIntroductionDisplayed().subscribe();

			AlertMessage message = (new AlertDialogBuilder())
				.setTitle(R.string.edit_order_introduction_title)
				.setMessage(
					resourceStrings.
						formatPairs(
							R.string.edit_order_introduction_message_new,
							new Pair<String, String>("edit_button_title", resourceStrings.getString(R.string.edit_order)))
				)
				.setPositiveButton(R.string.edit_order_introduction_acknowledge, null)
				.setCancelable(true)
				.build();

			DAlertDialog dialog = new DAlertDialog(this, message);
			dialog.show();
		}
	}

	/**
	 * Setting SUCCESS here, and again in doOnComplete, means startTapToGoOnboarding makes no
	 * further request in this instance.
	 */
	private void showOnboardingDialog(Onboarding onboarding) throws Exception {
		tapToGoStatus = OrderDetailsActivity.TapToGoOnboardingRequestStatus.SUCCESS;
		Analytics.logEvent(new OnboardingTap2GoVideoOpened(order.getId()));
		OnboardingDialogFragment.newInstance(onboarding).show(getSupportFragmentManager(), "onboarding");
	}

	private void onInstallTapToGoClicked(DialogInterface dialog, int which) {
		openInstallTapToGo();
	}

	private void onRetryTapToGoClicked(DialogInterface dialog, int which) {
		startTapToGoOnboarding(order);
	}

	/**
	 * FAILURE keeps isRequestRequired true, so the next applyOrder tries again. The dialog offers
	 * either an immediate retry or the store page.
	 */
	private void onTapToGoOnboardingFailed(Throwable fail) throws Exception {
		tapToGoStatus = OrderDetailsActivity.TapToGoOnboardingRequestStatus.FAILURE;

		AlertMessage alert = (new AlertDialogBuilder())
			.setTitle(R.string.error)
			.setMessage(R.string.order_details_action_on_board_tap_to_go_error_msg)
			.setNegativeButton(R.string.order_details_action_install_tap_to_go, (dialog, which) -> onInstallTapToGoClicked(dialog, which))
			.setPositiveButton(R.string.retry, (dialog, which) -> onRetryTapToGoClicked(dialog, which))
			.build();

		DAlertDialog dialog = new DAlertDialog(this, alert);

		dialog.show();
	}

	private void onTapToGoOnboardingDone() throws Exception {
		tapToGoStatus = OrderDetailsActivity.TapToGoOnboardingRequestStatus.SUCCESS;
	}

	/**
	 * A missing start date falls back to the localized "today" string. For Country.RU the date
	 * text is lowercased before it is inserted after the display name in order_format.
	 */
	private String formatOrderTitle(Order order) {
		DateTime startDate = order.getStartDate();
		String formattedDate = (startDate != null) ?
			dateFormatter.format(DateFormatter.Format.DATE_SMART, startDate) :
			getString(R.string.today);
		if (country == Country.RU) {
			formattedDate = formattedDate.toLowerCase();
		}

		return String.format(resourceStrings.getString(R.string.order_format),
			OrderNameFormatter.getDisplayName(order, resourceStrings),
			formattedDate);
	}

	private static void ignoreOrder(Order order) throws Exception {}

	/**
	 * Errors that arrive while the screen is not resumed are dropped. Only an ApiException
	 * supplies a code, and every other throwable maps to UNKNOWN_ERROR.
	 */
	private void onOrderLoadFailed(Throwable fail) throws Exception {
		if (isResumed()) {
			ApiErrorCode errorCode = null;
			if (fail instanceof ApiException) {
				ApiException apiException = (ApiException) fail;
				errorCode = apiException.getError().getPrimaryCode();
			}

			showLoadError((errorCode != null) ? errorCode : ApiErrorCode.UNKNOWN_ERROR);
			updateViews();
		}
	}

	@Override
	protected String getOrderIdFromIntent() {
		if (DeepLinkKt.isDeepLinkIntent(getIntent())) {
			orderId = DeepLinkKt.lastDeepLinkSegment(getIntent());
			orderTitle = "";
		} else {
			orderId = getIntent().getStringExtra("order_id");
			orderTitle = getIntent().getStringExtra("order_name");
		}
		return orderId;
	}

	/**
	 * Removes only pending posts of refreshRunnable. A refresh that is already running is not
	 * affected.
	 */
	private void cancelRefreshTimer() {
		mainHandler.removeCallbacks(refreshRunnable);
	}

	/**
	 * A missing order id becomes -1. A non-numeric id makes Long.parseLong throw
	 * NumberFormatException. The list item's view is logged only when the intent carried a RefreshId.
	 */
	private void requestOrderRefresh() {
		String orderId = getOrderIdFromIntent();
		long orderIdLong = orderId == null ? -1 : Long.parseLong(orderId);

		RefreshId refreshId = getRefreshId();

		if (refreshId != null) {
			// Hides this order's ORDER-type entry in the list under the given refresh id. Both
			// outcomes are ignored.
			orderListProvider2.hideItem(orderIdLong, OrderListItemType.ORDER, refreshId)
				.subscribe(OrderDetailsActivity::ignoreRefresh, OrderDetailsActivity::ignoreError)
				.isDisposed();
		}
	}

	private static void ignoreRefresh() throws Exception {

	}

	/**
	 * The source is stored by name() so that getOpenSource can restore it with valueOf, which
	 * means it must not be null. The refresh id travels as a Serializable extra that getRefreshId
	 * reads.
	 */
	private static Intent buildIntent(Context context, String orderId, String orderTitle, boolean openedFromMap,
									  boolean refreshOrder, OrderEvents.Source source, RefreshId refreshId) {
		return new Intent(context, OrderDetailsActivity.class)
			.putExtra("order_id", orderId)
			.putExtra("order_name", orderTitle)
			.putExtra("opened_from_map", openedFromMap)
			.putExtra("source", source.name())
			.putExtra("refresh_id", refreshId);
	}

	/**
	 * setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK alone.
	 */
	public static Intent createPopupIntent(Context context, String orderId, boolean newTask) {
		Intent intent = buildIntent(context, orderId, null, false, false, OrderEvents.Source.POPUP, null);

		if (newTask) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		return intent;
	}

	public static Intent createListIntent(Context context, String orderId) {
		return buildIntent(context, orderId, null, false, false, OrderEvents.Source.LIST, null);
	}

	public static Intent createListIntentWithRefresh(Context context, String orderId, RefreshId refreshId) {
		return buildIntent(context, orderId, null, false, true, OrderEvents.Source.LIST, refreshId);
	}

	public static Intent createMapIntentWithRefresh(Context context, String orderId, RefreshId refreshId) {
		return buildIntent(context, orderId, null, false, true, OrderEvents.Source.MAP, refreshId);
	}

	public static Intent createBatchIntent(Context context, String orderId) {
		return buildIntent(context, orderId, null, false, false, OrderEvents.Source.BATCH, null);
	}

	public static Intent createNotificationIntent(Context context, String orderId) {
		return buildIntent(context, orderId, null, false, false, OrderEvents.Source.NOTIFICATION, null);
	}

	public static Intent createNotificationIntentWithName(Context context, String orderId, String orderName) {
		return buildIntent(context, orderId, orderName, false, false, OrderEvents.Source.NOTIFICATION, null);
	}

	/**
	 * addFlags keeps the existing flags and adds FLAG_ACTIVITY_CLEAR_TASK.
	 */
	public static Intent createLatenessIntent(Context context, String orderId, boolean openedFromMap) {
		Intent intent = buildIntent(context, orderId, null, openedFromMap, false, OrderEvents.Source.LATENESS, null);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}

	public static Intent createRouteIntent(Context context, String orderId) {
		return buildIntent(context, orderId, null, false, false, OrderEvents.Source.ROUTE, null);
	}

	public static Intent createTransactionsIntent(Context context, String orderId) {
		return buildIntent(context, orderId, null, false, false, OrderEvents.Source.TRANSACTIONS, null);
	}

	/**
	 * The lock is not reference-counted, so one release frees it. The isHeld check avoids
	 * releasing a lock that is not held.
	 */
	private void releaseWakeLock() {
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	/**
	 * Four conditions must hold: the order is ACTIVE, not yet viewed, no request is in flight
	 * (viewMarkDisposable is null) and no earlier success in this instance. Results arrive on the
	 * main thread.
	 */
	private void markOrderViewed() {
		String orderId = getOrderIdFromIntent();
		if (order.getType().equals(Order.Type.ACTIVE) && !order.isViewedByCourier() && viewMarkDisposable == null && !viewMarked) {
			viewMarkDisposable = orderRepository.markOrderViewed(orderId)
				.observeOn(schedulers.Schedulers.mainThread())
				.doFinally(this::clearViewMarkDisposable)
				.subscribe(() -> onOrderViewMarked(orderId), fail -> onOrderViewMarkFailed(orderId, fail));
		}
	}

	/**
	 * When the lock is already held, the check stops repeated loads from re-acquiring it and
	 * restarting its timeout.
	 */
	private void acquireWakeLock() {
		if (!wakeLock.isHeld()) {
			wakeLock.acquire(1800000L); // 30 min
		}
	}

	/**
	 * The order of steps matters. The old this.order is compared with the new one and
	 * isFirstOrderLoad is captured before the field is overwritten. Tabs must be rebuilt before
	 * updateViews and the refresh schedule.
	 */
	private void applyOrder(Order order, Order editedOrder) {
		startTapToGoOnboarding(order);

		refreshIcon.setVisibility(View.VISIBLE);
		refreshProgress.setVisibility(View.GONE);

		// Only a transition seen live in this instance, from ACTIVE to COMPLETED, triggers the
		// hint. A first load of an already completed order does not.
		if (this.order != null && this.order.getType() == Order.Type.ACTIVE && order.getType() == Order.Type.COMPLETED) {
			maybeShowQiwiHint();
		}
		boolean isFirstOrderLoad = (this.order == null);
		this.order = order;
		this.editedOrder = editedOrder;
		orderTitleView.setVisibility(View.VISIBLE);
		// The first applied order reveals the title, map, panel and action bar that onCreate left
		// hidden or covered.
		mapCover.setVisibility(View.GONE);
		bottomPanel.setVisibility(View.VISIBLE);
		orderActionViewContainer.setVisibility(View.VISIBLE);

		if (order.isEditable()) {
			showEditOrderIntroductionIfNeeded();
		}

		updateTabs();
		updateViews();
		markOrderViewed();

		if (order.getType() == Order.Type.ACTIVE && isResumed()) {
			acquireWakeLock();
		}

		// The first load posts a refresh right away. Later loads wait for the polling interval or
		// the abandon-based delay.
		scheduleRefresh(isFirstOrderLoad);

		if (isFirstOrderLoad) {
			Analytics.logEvent(new OrderDetailsOpenedEvent(order.getType().toAnalyticsType(), getOpenSource()));
		}
	}

	/**
	 * Does nothing until an order is loaded. Example: an ACTIVE order with a preview and no
	 * detailed contract gives showOldVersion true. The same order once COMPLETED, or with a
	 * detailed contract present, gives false.
	 */
	@Override
	protected void updateViews() {
		if (order != null) {
			boolean showOldVersion = (editedOrder != null)
				&& (order.getType() != Order.Type.COMPLETED)
				&& contractProvider.getDetailedContract() == null;

			ActionButton editedActionButton = actionButtonFactory.getBottomButton(this, order, showOldVersion);

			orderActionView.setActionButton(editedActionButton);

			orderTitleView.setText(formatOrderTitle(order));
			mapFragment.setOrder(order);
		}
	}

	/**
	 * Requests onboarding only for ACTIVE orders with tap-to-go, when NFC scanning is available
	 * and the status allows a request. LOADING blocks a second request while one is in flight. If
	 * the source completes without an item, doOnComplete sets SUCCESS and no dialog appears.
	 */
	public void startTapToGoOnboarding(Order order) {
		if (order.hasTapToGo() && order.getType() == Order.Type.ACTIVE) {
			if (!codPaymentProvider.isNfcScanAvailable()) {
				return;
			}

			if (!tapToGoStatus.isRequestRequired) {
				return;

			}

			tapToGoStatus = OrderDetailsActivity.TapToGoOnboardingRequestStatus.LOADING;

			io.reactivex.functions.Consumer<Onboarding> onSuccess = onboarding -> showOnboardingDialog(onboarding);
			io.reactivex.functions.Consumer<Throwable> onError = e -> onTapToGoOnboardingFailed(e);

			Disposable dispo = onboardingProvider2
				.fetchNonViewedOnboarding(new OnboardingDisplayLocation.TapToGoPaymentInstruction(order.getId()), false)
				.observeOn(schedulers.Schedulers.mainThread())
				.doOnComplete(this::onTapToGoOnboardingDone)
				.subscribe(onSuccess, onError);

			// Added to stopDisposables, which ties the request's lifetime to stopDisposables.
			stopDisposables.add(dispo);
		}
	}

	@Override
	protected void onCancellation(CancellationMessage message) {
		super.onCancellation(message);
		if (message instanceof CancellationMessage.OrderCancelled && ((CancellationMessage.OrderCancelled) message).getOrderId().equals(orderId)) {
			finish();
		}
	}

	/**
	 * isRequestRequired is true only for UNKNOWN and FAILURE. The ordinal is stored in the
	 * instance-state bundle, so reordering the constants would restore the wrong state.
	 */
	private enum TapToGoOnboardingRequestStatus {
		UNKNOWN(true),
		LOADING(false),
		SUCCESS(false),
		FAILURE(true);

		final boolean isRequestRequired;

		TapToGoOnboardingRequestStatus(boolean isRequestRequired) {
			this.isRequestRequired = isRequestRequired;
		}
	}

	/**
	 * With no order loaded the screen just closes. Once the router reports the accepted order, the
	 * callback runs startTapToGoOnboarding for it.
	 */
	public void openOrderActions() {
		if (order == null) {
			finish();
			return;
		}

		kotlin.jvm.functions.Function1<Order, Unit> callback = accepted -> { startTapToGoOnboarding(accepted); return Unit.INSTANCE; };

		orderDetailsRouter.acceptOrder(this, order, getOpenSource(), callback);
	}

	@Override
	protected void refreshOrder() {
		if (order != null && order.isContractOrder() && (order.getType() != Order.Type.COMPLETED)) {
			orderContractProvider.updateWithoutNotification();
		}

		addDestroyDisposable(orderRepository.updateOrder(getOrderIdFromIntent())
			.subscribe(OrderDetailsActivity::ignoreOrder, OrderDetailsActivity.this::onOrderLoadFailed));
	}

	/**
	 * Marks the address as started in the local copy, saves it with LOCAL origin and redraws at
	 * once, then asks the server for the authoritative version.
	 */
	@Override
	public void onDepartNotified(String orderId, String addressId) {
		order.getAddress(addressId).setExecutionStarted(true);
		orderRepository.saveOrders(Collections.singletonList(order), OrderListItemChange.Origin.LOCAL).subscribe();
		updateViews();
		refreshOrder();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one passed to DelayedCheckInFlowActivity.start in
		// openCodLink.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			onCheckInsUpdated();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Back closes layers in order: the check-in type sheet first, then any delayed check-in
	 * fragment, which is removed unless it consumes back itself. Only when neither is showing does
	 * the screen close.
	 */
	@Override
	public void onBackPressed() {
		if (hideCheckInType()) {
			return;
		}

		BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.delayedCheckInContainer);

		if (fragment != null) {
			if(!fragment.onBackPressed()) {
				getSupportFragmentManager().beginTransaction().remove(fragment).commit();
			}
			return;
		}

		super.onBackPressed();
	}

	/**
	 * Saved order and previous version are restored before any view is bound, so refreshOrder and
	 * updateViews can use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("order")) {
				order = (Order) savedInstanceState.getSerializable("order");
			}
			if (savedInstanceState.containsKey("previousOrderVersion")) {
				editedOrder = (Order) savedInstanceState.getSerializable("previousOrderVersion");
			}
		}

		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
			"activeOrderDetails:screen");
		// Not reference-counted, so the acquire and release pairs in acquireWakeLock and
		// releaseWakeLock cannot build up a count.
		wakeLock.setReferenceCounted(false);
		setContentView(R.layout.order_details_activity);

		rootView = findViewById(R.id.rootView);

		bottomPanel = findViewById(R.id.bottomPanel);

		orderTitleView = findViewById(R.id.orderTitleView);
		detailsContainer = findViewById(R.id.detailsContainer);
		tabLayout = findViewById(R.id.pageIndicator);
		pager = findViewById(R.id.pager);

		dragArea = rootView.findViewById(R.id.dragArea);

		orderActionViewContainer = rootView.findViewById(R.id.orderActionViewContainer);
		orderActionView = rootView.findViewById(R.id.orderActionView);
		// The action view receives its collaborators as fields and needs them before any action
		// button is set.
		orderActionView.orderExecutionManager = orderDetailsRouter;
		orderActionView.checkInProvider = checkInProvider;
		orderActionView.locationTrackingProvider = locationTrackingProvider2;

		orderActionView.setActionButtonCallback(actionButtonListener);

		mapFragment = new OrderDetailsMapFragment();
		getSupportFragmentManager().beginTransaction()
			.setCustomAnimations(0, 0)
			.add(R.id.mapContainer, mapFragment).commit();

		mapCover = rootView.findViewById(R.id.mapCover);
		closeCheckInScreen = rootView.findViewById(R.id.closeCheckinTypeContainerScreen);
		topBar = findViewById(R.id.topBar);
		View backButton = findViewById(R.id.backButton);
		View refreshButton = findViewById(R.id.refreshButton);
		refreshIcon = findViewById(R.id.refreshIcon);
		refreshProgress = findViewById(R.id.refreshProgress);

		backButton.setOnClickListener(view -> onBackClicked(view));
		orderTitleView.setOnClickListener(copyClickListener);

		refreshButton.setOnClickListener(view -> onInfoTabClicked(view));

		mapCover.setVisibility(View.VISIBLE);
		bottomPanel.setVisibility(View.INVISIBLE);
		orderActionViewContainer.setVisibility(View.INVISIBLE);

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			// Hides the soft keyboard as soon as the pager starts moving between tabs.
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
					hideSoftInputFromWindow(pager.getWindowToken(), 0);
			}

			@Override
			public void onPageSelected(int position) {
				trackTabSelected(position);
			}
		});

		closeCheckInScreen.setOnClickListener(view -> onCloseCheckInClicked(view));
		setupTabs();

		// Only a fresh launch hides the list item. A recreated activity skips it.
		if (savedInstanceState == null) {
			requestOrderRefresh();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPause stops the button updates and the poll timer. onResume starts both again.
		orderActionView.stopUpdates();
		cancelRefreshTimer();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The adapter starts empty after recreation, so updateTabs must run before indexOf can
		// find the saved tab. If that tab is absent from the new list, indexOf returns -1.
		if (savedInstanceState.containsKey("activeTab") && order != null) {
			Tab activeTab = (Tab) savedInstanceState.getSerializable("activeTab");
			updateTabs(); // Ensure tabs state is up to date
			pager.setCurrentItem(tabAdapter.tabs.indexOf(activeTab));
		}

		int value = savedInstanceState.getInt("tap_to_go_onboarding_request_state", OrderDetailsActivity.TapToGoOnboardingRequestStatus.UNKNOWN.ordinal());

		// Reads the ordinal written by onSaveInstanceState. When the key is missing, the default
		// maps to UNKNOWN.
		tapToGoStatus = OrderDetailsActivity.TapToGoOnboardingRequestStatus.values()[value];
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Updates at once on resume. scheduleAutoRefresh then cancels any pending post and waits a
		// full interval, and does nothing while order is null.
		refreshOrder();
		orderActionView.startUpdates();
		scheduleAutoRefresh();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (order != null) {
			outState.putSerializable("order", order);
		}
		if (editedOrder != null) {
			outState.putSerializable("previousOrderVersion", editedOrder);
		}
		if (tabAdapter != null && tabAdapter.getPrimaryFragment() != null) {
			// Saves the tab kind, not its position, because positions change with the order type
			// and instructions.
			outState.putSerializable("activeTab", tabAdapter.getPrimaryFragment().getTab());
		}
		outState.putInt("tap_to_go_onboarding_request_state", tapToGoStatus.ordinal());

	}

	@Override
	protected void onStart() {
		super.onStart();

		// All four streams are observed on the main thread and collected in stopDisposables. The
		// last one is the only path by which new order data reaches applyOrder.
		stopDisposables.add(
			orderContractProvider.subscribeForContractUpdates()
				.observeOn(schedulers.Schedulers.mainThread())
				.subscribe(OrderDetailsActivity.this::onOrderContractChanged)
		);

		stopDisposables.add(paidWaitingProvider.getPaidWaitingInterruptionsObservable(orderId, null)
			.observeOn(schedulers.Schedulers.mainThread())
			.subscribe(OrderDetailsActivity.this::onOrdersChanged)
		);
		pushHandler.addCallback(pushCallback);

		stopDisposables.add(orderRepository.getOrderUpdateStateObservable(orderId)
			.observeOn(schedulers.Schedulers.mainThread())
			.subscribe(OrderDetailsActivity.this::updateRefreshState)
		);

		stopDisposables.add(orderRepository.getOrderDataObservable(orderId)
			.observeOn(schedulers.Schedulers.mainThread())
			.subscribe(OrderDetailsActivity.this::onOrderLoaded));
	}

	@Override
	protected void onStop() {
		// Releasing here means the screen-on lock never outlasts the screen's visibility.
		pushHandler.removeCallback(pushCallback);

		releaseWakeLock();
		super.onStop();
	}

	/**
	 * The map is inset by the top bar and by the panel height for COLLAPSED or MIDDLE. In any
	 * other position the insets stay as they were.
	 */
	private void syncMapHeight() {
		if (bottomPanel.getPosition() == BottomPanel.Position.COLLAPSED) {
			mapFragment.setMapInsets(topBar.getHeight(), bottomPanel.getMinHeight());
		} else if (bottomPanel.getPosition() == BottomPanel.Position.MIDDLE) {
			mapFragment.setMapInsets(topBar.getHeight(), bottomPanel.getMiddleHeight());
		}
	}

	/**
	 * The middle height starts at 0 and is recomputed by updatePanelHeights on every global layout
	 * pass, once the children have been measured.
	 */
	protected void setupTabs() {
		tabAdapter = new OrderDetailsActivity.TabPagerAdapter(getSupportFragmentManager());

		pager.setAdapter(tabAdapter);

		ViewCompat.setElevation(tabLayout, 0);

		tabLayout.setupWithViewPager(pager);
		tabLayout.setTabMode(0);

		tabLayout.setSelectedTabIndicatorColor(ContextUtilsKt.getColor(this, R.color.primary));
		tabLayout.setTabTextColors(
			ContextUtilsKt.getColor(this, R.color.text_primary),
			ContextUtilsKt.getColor(this, R.color.text_primary));

		tabLayout.addTapListener(() -> expandBottomPanel());
		bottomPanel.setCanChildScrollUpCallback((panel, event) -> canChildScrollUp(panel, event));
		bottomPanel.setMiddleHeight(0);
		bottomPanel.expand(false);
		bottomPanel.setOnPositionChangedCallback(position -> onPanelPositionChanged(position));
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> this.updatePanelHeights());
	}

	private void expandBottomPanel() {
		bottomPanel.expand(true);
	}

	/**
	 * Returning true lets the current tab's content take the gesture instead of the panel.
	 */
	private Boolean canChildScrollUp(BottomPanel panel, MotionEvent event) {
		return dispatchPanelTouch(event);
	}

	private Unit onPanelPositionChanged(BottomPanel.Position position) {
		syncMapHeight();
		if (position == BottomPanel.Position.COLLAPSED) {
			Analytics.logEvent(new OrderDetailsOrderMapOpened(order.getId(), order.getType().toAnalyticsType()));
		}
		return Unit.INSTANCE;
	}

	/**
	 * Example: a drag area of 20, an action view of 60 and tabs of 40 give a minimum of 120. With
	 * a maximum of 900, the middle height is 120 + (900 − 120) / 2 = 510.
	 */
	private void updatePanelHeights() {
		bottomPanel.setMinHeight(dragArea.getHeight() + orderActionView.getHeight() + tabLayout.getHeight());
		bottomPanel.setMiddleHeight(bottomPanel.getMinHeight() +
			(bottomPanel.getMaxHeight() - bottomPanel.getMinHeight()) / 2);

		syncMapHeight();
		updateBottomPadding();
	}

	/**
	 * Bottom padding equals the action view's height while it is visible, and 0 otherwise, so the
	 * tab content is not hidden behind the bar.
	 */
	private void updateBottomPadding() {
		int actionHeight = orderActionView.getVisibility() == View.VISIBLE ? orderActionView.getHeight() : 0;
		detailsContainer.setPadding(detailsContainer.getPaddingLeft(),
			detailsContainer.getPaddingTop(),
			detailsContainer.getPaddingRight(),
			actionHeight
		);
	}

	public Fragment getCheckInTypeFragment() {
		return getSupportFragmentManager().findFragmentById(R.id.checkInTypeContainer);
	}

	/**
	 * Opens the URL first, then logs. Point states other than NOT_STARTED, DEPARTURED and ARRIVED,
	 * and a missing started address, are logged as NONE. doubleCourier is true when the courier
	 * has at least one IBox order.
	 */
	public void trackCheckIn(CardCheckInEvents.Name name, String url) {
		ContextUtilsKt.openUrl(this, url);
		Address address = order.getStartedAddressOrNull();
		OrderPointState state = OrderPointState.NONE;
		if (address != null) {
			if (address.getPointState() == Address.State.NOT_STARTED) {
				state = OrderPointState.NOT_STARTED;
			} else if (address.getPointState() == Address.State.DEPARTURED) {
				state = OrderPointState.DEPARTURED;
			} else if (address.getPointState() == Address.State.ARRIVED) {
				state = OrderPointState.ARRIVED;
			}
		}

		Courier courier = courierProvider4.getCourier();
		boolean doubleCourier = (courier != null) ? courier.getStatistics().getIBoxOrdersCount() > 0 : false;

		Analytics.logEvent(new CheckInEvent(order.getId(), doubleCourier, state, name));
	}

	@Override
	public void openCodLink(CodPayment.Link link, PhoneNumber phoneNumber) {
		DelayedCheckInFlowActivity.start(this, 1, link, phoneNumber);
	}

	@Override
	public void openCodCard(CodPayment.Card card, Integer delayedCheckInAmount) {
		Fragment fragment = CardCheckInFragment.Companion.newInstance(card, delayedCheckInAmount);
		getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.delayedCheckInContainer, fragment)
			.commit();
	}

	@Override
	public void onCourierSelected(Courier courier) {
		updateViews();
	}

	/** The bottom button's "add receipt" once every point is done and a COD photo is required. */
	public void onCallClick() {
		orderDetailsRouter.pickCodPhoto(this);
	}

	/** The bottom button's "add receipt" once every point is done and a back payment is required. */
	public void onDismissClick() {
		orderDetailsRouter.pickBackpaymentPhoto(this);
	}

	public void showCheckInType(String addressId, Location location) {
		// Ignored unless the screen is resumed, so the fragment commit never runs after state has
		// been saved.
		if (!isResumed()) {
			return;
		}

		ViewAnimationUtilsKt.fadeIn(closeCheckInScreen);

		getSupportFragmentManager().beginTransaction()
			.setCustomAnimations(R.anim.slide_in_from_bottom, 0)
			.replace(R.id.checkInTypeContainer, CheckInTypeFragment.newInstance(orderId, addressId, location))
			.commit();
	}

	/**
	 * Returns whether a CheckInTypeFragment was actually closed, which lets onBackPressed consume
	 * the back press only in that case.
	 */
	public boolean hideCheckInType() {
		Fragment fragment = getCheckInTypeFragment();

		if(fragment instanceof CheckInTypeFragment) {
			ViewAnimationUtilsKt.fadeOut(closeCheckInScreen);

			getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(0, R.anim.slide_out_to_bottom)
				.remove(fragment)
				.commit();

			return true;
		}

		return false;
	}

	/**
	 * Example: an ACTIVE order with instructions gives [INFORMATION, INSTRUCTIONS, TRANSACTIONS],
	 * because INSTRUCTIONS goes right after INFORMATION. COMPLETED orders never show instructions.
	 */
	private void updateTabs() {
		ArrayList<Tab> tabs = new ArrayList<>();
		switch (order.getType()) {
			case AVAILABLE:
				tabs.add(Tab.INFORMATION);
				break;
			case ACTIVE:
				tabs.add(Tab.INFORMATION);
				tabs.add(Tab.TRANSACTIONS);
				break;
			case COMPLETED:
				tabs.add(Tab.RATE_CLIENT);
				tabs.add(Tab.INFORMATION);
				tabs.add(Tab.TRANSACTIONS);
				break;
		}

		if (order.getInstructions() != null && !order.getInstructions().isEmpty() && order.getType() != Order.Type.COMPLETED) {
			tabs.add(tabs.indexOf(Tab.INFORMATION) + 1, Tab.INSTRUCTIONS);
		}

		tabAdapter.setTabs(tabs);
	}

	private Order getPreviewOrder(Order order) {
		// && binds tighter than ||, so the result is null for a null order, for an AVAILABLE order
		// that is not accepted, or for any COMPLETED order.
		if (order == null || order.getType() == Order.Type.AVAILABLE && !order.isAccepted() ||
			(order.getType() == Order.Type.COMPLETED)) {
			return null;
		}

		return orderPreviewFactory.createPreview(order);
	}

	/**
	 * Touches outside the pager, or with no tab shown yet, stay with the panel. Inside, the
	 * current tab decides through isTabEnabled.
	 */
	private boolean dispatchPanelTouch(MotionEvent event) {
		if (!MotionEventKt.isTouchInsideView(event, pager)) {
			return false;
		}
		if (tabAdapter.getPrimaryFragment() != null) {
			return tabAdapter.getPrimaryFragment().isTabEnabled();
		}
		return false;
	}

	/**
	 * The flag is set before subscribing, so a second editable load never starts a second check.
	 */
	private void showEditOrderIntroductionIfNeeded() {
		if (editIntroductionShown) {
			return;
		}

		editIntroductionShown = true;
		addStopDisposable(
			editOrderProvider.isIntroductionDisplayed()
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe((introductionShown) -> showEditOrderIntroduction(introductionShown))
		);
	}

	/**
	 * Shows a single OK option. Of the two trailing callbacks, the first only returns Unit and the
	 * second closes the screen.
	 */
	private void showErrorDialog(int message) {
		AlertDialogUtilsKt.showAlertDialogWithCallbacks(
			this,
			AlertStyle.POPUP_DIALOG,
			AlertIcon.ErrorIcon.INSTANCE,
			getString(R.string.error),
			getString(message),
			new AlertOption(getString(R.string.ok),
			AlertOption.OptionStyle.SecondaryStyle.INSTANCE),
			null,
			true,
			OrderDetailsActivity::unitResult,
			this::finishAndReturnUnit);
	}

	private void showErrorSnackbar(int message) {
		SnackbarPlus.make(this, SnackbarPlus.Style.ERROR, getString(message)).show();
	}

	private void showLoadError(ApiErrorCode errorCode) {
		// The error is critical only when no order was ever loaded. Network and unknown errors
		// then get a dialog that can close the screen. With an order shown they get a snackbar.
		// Ban and not-found errors always use the dialog.
		boolean isCritical = (order == null);
		switch (errorCode) {
			case USER_BANNED:
				showErrorDialog(R.string.ban_title);
				break;
			case INVALID_ORDER:
				showErrorDialog(R.string.order_details_warning_not_found);
				break;
			case NETWORK_ERROR:
				if (isCritical) {
					showErrorDialog(R.string.order_details_warning_no_internet_critical);
				} else {
					showErrorSnackbar(R.string.order_details_warning_no_internet_non_critical);
				}
				break;
			default:
				if (isCritical) {
					showErrorDialog(R.string.order_details_warning_unknown_error_critical);
				} else {
					showErrorSnackbar(R.string.order_details_warning_unknown_error_non_critical);
				}
				break;
		}
	}

	private RefreshId getRefreshId() {
		return (RefreshId) getIntent().getSerializableExtra("refresh_id");
	}

	private void scheduleAutoRefresh() {
		scheduleRefresh(false);
	}

	/**
	 * Always cancels the pending post first, so at most one refresh is queued. Example: a 60 s
	 * interval with abandonment due in 30 s gives 30 > 0 and 30 < 60, so the post is delayed (30 +
	 * 60) × 1000 = 90 000 ms. Otherwise the plain interval is used.
	 */
	private void scheduleRefresh(boolean immediately) {
		cancelRefreshTimer();

		if (order == null) {
			return;
		}

		if (immediately) {
			mainHandler.post(refreshRunnable);
		} else {
			Duration interval = appConfigProvider3.getClientConfig().getPollingInterval();

			if (order.getAbandonState().getNextStatusChange() != null) {
				DateTime now = ClockProvider.INSTANCE.now();
				DateTime abandonDate = order.getAbandonState().getNextStatusChange();

				long secondsBeforeAbandon = new Duration(now, abandonDate).getStandardSeconds();

				if (secondsBeforeAbandon > 0 && secondsBeforeAbandon < interval.getStandardSeconds()) {
					mainHandler.postDelayed(refreshRunnable, (secondsBeforeAbandon + 60) * 1000);
				} else {
					mainHandler.postDelayed(refreshRunnable, interval.getMillis());
				}
			} else {
				mainHandler.postDelayed(refreshRunnable, interval.getMillis());
			}
		}
	}

	/**
	 * These index helpers return -1 when the tab is not in the current list, so trackTabSelected
	 * never matches an absent tab.
	 */
	private int getInformationTabIndex() {
		return tabAdapter.getTabPosition(Tab.INFORMATION);
	}

	private int getInstructionsTabIndex() {
		return tabAdapter.getTabPosition(Tab.INSTRUCTIONS);
	}

	private int getTransactionsTabIndex() {
		return tabAdapter.getTabPosition(Tab.TRANSACTIONS);
	}

	private int getRateClientTabIndex() {
		return tabAdapter.getTabPosition(Tab.RATE_CLIENT);
	}

	private void trackTabSelected(int position) {
		if (position == getInformationTabIndex()) {
			Analytics.logEvent(new OrderInformationTabTapEvent(order.getId(), order.getType().toAnalyticsType()));
		} else if (position == getRateClientTabIndex()) {
			Analytics.logEvent(new OrderClientStoreTabTapEvent(order.getId(), order.getType().toAnalyticsType()));
		} else if (position == getInstructionsTabIndex()) {
			Analytics.logEvent(new OrderInstructionTabTapEvent(order.getId(), order.getType().toAnalyticsType()));
		} else if (position == getTransactionsTabIndex()) {
			Analytics.logEvent(new OrderTransactionsTabTapEvent(order.getId(), order.getType().toAnalyticsType()));
		}
	}

	/**
	 * An empty or missing extra means DEEP_LINK for deep-link intents and UNDEFINED otherwise. A
	 * non-empty name that matches no constant makes valueOf throw IllegalArgumentException.
	 */
	private OrderEvents.Source getOpenSource() {
		String source = getIntent().getStringExtra("source");
		if (TextUtils.isEmpty(source)) {
			return DeepLinkKt.isDeepLinkIntent(getIntent()) ? OrderEvents.Source.DEEP_LINK : OrderEvents.Source.UNDEFINED;
		}
		return OrderEvents.Source.valueOf(source);
	}

	private void openInstallTapToGo() {
		Analytics.logEvent(buildTrackingEvent(Tap2GoInstallButtonTap::new));
		AppStoreUtils.openStore(this, TapToGoRegistration.INSTANCE.getId());
	}


	/**
	 * Builds tab fragments lazily and caches them by tab kind. The constructor first adopts any
	 * OrderDetailsTabFragment that the FragmentManager restored, so a recreated screen reuses
	 * those instances.
	 */
	private class TabPagerAdapter extends FragmentPagerAdapter {
		private final HashMap<Tab, OrderDetailsTabFragment> cache = new HashMap<>();
		private LinkedList<Tab> tabs = new LinkedList<>();

		private OrderDetailsTabFragment primaryFragment;

		public TabPagerAdapter(FragmentManager fm) {
			// With this behavior only the visible tab's fragment reaches RESUMED.
			super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

			for (Fragment fragment : fm.getFragments()) {
				if (fragment instanceof OrderDetailsTabFragment) {
					OrderDetailsTabFragment orderDetailsFragment = (OrderDetailsTabFragment) fragment;
					cache.put(orderDetailsFragment.getTab(), orderDetailsFragment);
				}
			}
		}

		public OrderDetailsTabFragment getPrimaryFragment() {
			return primaryFragment;
		}

		public OrderDetailsTabFragment getFragment(Tab tab) {
			OrderDetailsTabFragment fragment = cache.get(tab);

			if (fragment == null) {
				switch (tab) {
					case RATE_CLIENT:
						fragment = RateClientFragment.newInstance();
						break;
					case INFORMATION:
						fragment = OrderInformationFragment.newInstance();
						break;
					case INSTRUCTIONS:
						fragment = InstructionsFragment.newInstance();
						break;
					case TRANSACTIONS:
						fragment = OrderDetailsTransactionsFragment.newInstance();
						break;
					default:
						throw new RuntimeException("Unknown screen type: " + tab);
				}

				cache.put(tab, fragment);
			}

			return fragment;
		}

		public int getTabPosition(Tab tab) {
			return tabs.indexOf(tab);
		}

		public void setTabs(List<Tab> newList) {
			// Skipping an identical list avoids calling notifyDataSetChanged on every poll that
			// brings the same tab layout.
			if (tabs.equals(newList)) {
				return;
			}

			tabs = new LinkedList<>(newList);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public Fragment getItem(int position) {
			Tab type = tabs.get(position);
			return getFragment(type);
		}

		@Override
		public long getItemId(int position) {
			// Ids are stable per tab kind, so a tab that moves to a new position keeps its
			// fragment.
			return tabs.get(position).ordinal();
		}

		@Override
		public int getItemPosition(Object object) {
			Tab tab = ((OrderDetailsTabFragment) object).getTab();
			int index = tabs.indexOf(tab);
			// POSITION_NONE makes the pager remove fragments whose tab has left the list after
			// setTabs.
			return index == -1 ? POSITION_NONE : index;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Tab type = tabs.get(position);
			switch (type) {
				case RATE_CLIENT:
					return getString(R.string.rate_client_title);
				case INFORMATION:
					return getString(R.string.tab_order_description);
				case INSTRUCTIONS:
					return getString(R.string.instruction);
				case TRANSACTIONS:
					return getString(R.string.tab_order_transactions);
				default:
					throw new RuntimeException("Unknown screen type: " + type);
			}
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// Records the fragment currently shown, for onSaveInstanceState, onInfoTabClicked's
			// sibling lookups and touch routing in dispatchPanelTouch.
			primaryFragment = (OrderDetailsTabFragment) object;
			super.setPrimaryItem(container, position, object);
		}
	}

	/**
	 * Fills in the current order id and the double-courier flag (true when the courier has any
	 * IBox orders) and passes both to the given event constructor.
	 */
	private Event buildTrackingEvent(Function2<String, Boolean, Event> factory) {
		String orderId = order.getId();
		Courier courier = courierProvider4.getCourier();
		boolean doubleCourier = (courier != null) ? courier.getStatistics().getIBoxOrdersCount() > 0 : false;
		return factory.invoke(orderId, doubleCourier);
	}
}
