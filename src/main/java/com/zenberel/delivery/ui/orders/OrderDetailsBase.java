/*
 * Abstract base activity for the order details screen. It handles order abandonment, accepting
 * server-side order changes, routing of check-ins and arrivals, and map, gallery and edit
 * navigation; subclasses supply the order id, reloading and view updates. Abandonment runs through
 * onConditionsRequested, then onConditionsLoaded, which shows restrictions for confirmation or
 * goes straight on, then onAbandonConfirmed asks the router for a reason and calls submitAbandon.
 * On success, the callback is parked in pendingAction and run in onAbandonAcknowledged. Rx results
 * are observed on the main thread and registered through addStopDisposable or
 * addDestroyDisposable. onStart subscribes to the courier and pending check-in streams and
 * registers with the router, and onStop unregisters. The dependency fields are not assigned in
 * this class.
 */
package com.zenberel.delivery.ui.orders;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import app.ui.BaseActivity;

import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract;
import com.zenberel.delivery.ui.navigator.ShowOnMapDialog;
import com.zenberel.delivery.ui.orders.imgallery.InvisibleMileGalleryActivity;
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import my.delivery.R;

import navigator.NavigatorStore;

import order.api.AbandonOrderRequest;
import order.api.AbandonResponse;
import order.api.ConditionsRes;
import order.api.OrderAbandonApi;

import maps.MapLocations;

import ru.mibetec.base.formatter.date.DateFormatter;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.model.templates.local.ApiTemplate;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessage;
import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.base.ui.snackbar.SnackbarExtensionsKt;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer;
import ru.mibetec.base.utils.ValueBox;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.OrderCancelOrderButtonTapEvent;
import ru.mibetec.model.analytics.events.OrderDetailsEditTap;
import ru.mibetec.model.analytics.events.TopUpEvents;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.local.models.Courier;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.local.AbandonReason;
import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.ArrivalStatus;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.OrderAbandonState;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.order_batch.OrderBatchProviderContract;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.ui.edit_order.EditOrderActivity;
import templates.ApiTemplateFormatter;

/**
 * Base activity of the order details screen.
 */
public abstract class OrderDetailsBase extends BaseActivity implements
        OrderDetailsCallbacks, OrderDetailsView, AbandonConfirmationDialogFragment.AbandonConfirmationListener, AbandonSuccessfulDialogFragment.AbandonSuccessListener {

    /**
     * Set to null once the changes are confirmed, before updateViews runs.
     */
    protected Order editedOrder;

    /**
     * Read by most actions here, but never assigned in this class.
     */
    protected Order order;

    /**
     * Taken from getOrderIdFromIntent in onCreate. It is used by the abandon request and the
     * check-in flush and subscription.
     */
    protected String orderId;

    /**
     * Filled in onCreate only if order is already non-null at that point.
     */
    protected String orderTitle;

    RegistrationFormProviderContract formRepository;

    AppConfigSource appConfigProvider;

    NavigatorStore navigatorStore;

    VersionHistoryProvider versionHistoryProvider;

    OrderRepository orderRepository;

    OrderListProvider orderListProvider;

    DateFormatter2 dateFormatter;

    Country country;

    RegionProviderContract regionProvider;

    OrderActionsPresenter orderDetailsRouter;

    Strings stringProvider;

    CheckInProvider checkInProvider;

    /**
     * Observed in onStart; each emission is unwrapped and passed to onCourierSelected.
     */
    CourierProvider courierProvider4;

    LocationTrackingProvider locationTrackingProvider;

    OrderBatchProviderContract orderBatchProvider;

    OrderAbandonApi orderApi;

    ApiTemplateFormatter templateFormatter;

    /**
     * The success callback given to submitAbandon. It is kept while the success dialog is up and
     * invoked in onAbandonAcknowledged.
     */
    private Function0<Unit> pendingAction;

    /**
     * Shared by the conditions and abandon-success paths, so both render dates in medium format
     * and intervals in short format.
     */
    private CharSequence formatTemplate(ApiTemplate template) {
        return templateFormatter.format(template,
                DateFormatter.Format.DATE_MEDIUM,
                DateFormatter.IntervalFormat.SHORT
        );
    }

    /**
     * Each template is formatted in list order, and every restriction is followed by a line
     * separator. An empty list skips the confirmation dialog and goes straight to picking a
     * reason.
     */
    private void onConditionsLoaded(final ConditionsRes conditionsResponse) throws Exception {
        final List<ApiTemplate> templates = conditionsResponse.toTemplates();
        final List<CharSequence> abandonRestrictions = new ArrayList<>(templates.size());
        for (ApiTemplate template : templates) {
            abandonRestrictions.add(formatTemplate(template));
        }

        if (abandonRestrictions.isEmpty()) {
            onAbandonConfirmed();
        } else {
            StringBuilder sb = new StringBuilder();
            for (CharSequence restriction : abandonRestrictions) {
                sb.append(restriction).append(System.lineSeparator());
            }
            showAbandonConfirmation(sb);
        }
    }

    /**
     * Any failure to load the conditions takes the same path as having no restrictions.
     */
    private void onConditionsError(final Throwable e) throws Exception {
        onAbandonConfirmed();
    }

    private void onChangesAccepted() throws Exception {
        SnackbarExtensionsKt.showSnackbar(this,
                stringProvider.getString(R.string.order_details_accept_changes_success),
                SnackbarPlus.Style.SUCCESS
        );
        editedOrder = null;
        updateViews();
    }

    /**
     * The message key is built from the primary API error code, lowercased. For example, a code
     * named X looks up "order_details_accept_changes_failure_x". getStringOrDefault falls back to
     * the generic failure text when no such key exists. Errors that are not ApiException use the
     * generic key.
     */
    private void onAcceptChangesError(final Order orderArg, final Throwable e) throws Exception {
        ApiErrorCode errorCode = e instanceof ApiException
                                 ? ((ApiException) e).getError().getPrimaryCode()
                                 : null;
        String errorCodeKey = errorCode != null
                              ? "order_details_accept_changes_failure_" + errorCode.name().toLowerCase()
                              : "order_details_accept_changes_failure";

        AlertOption retryOption = new AlertOption(
                stringProvider.getString(R.string.retry),
                AlertOption.OptionStyle.PrimaryButtonStyle.INSTANCE,
                () -> {
                    // Retry reruns the whole confirm-then-purge chain with the same order.
                    acceptOrderChanges(orderArg);
                    return Unit.INSTANCE;
                }
        );
        AlertOption cancelOption = new AlertOption(
                stringProvider.getString(R.string.cancel),
                AlertOption.OptionStyle.SecondaryStyle.INSTANCE,
                null
        );
        AlertDialogUtilsKt.showAlertDialogWithCallbacks(
                this,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.ErrorIcon.INSTANCE,
                stringProvider.getString(R.string.error),
                stringProvider.getStringOrDefault(errorCodeKey, R.string.order_details_accept_changes_failure),
                retryOption,
                cancelOption,
                false,
                () -> Unit.INSTANCE,
                () -> Unit.INSTANCE
        );
    }

    /**
     * The list contents are ignored; every emission of pending check-ins reloads the order.
     */
    private void onCheckInsLoaded(List checkIns) throws Exception {
        refreshOrder();
    }

    /**
     * Second step of the edit blocker: opens the edit screen with the current order.
     */
    private void onEditConfirmed(DialogInterface dialogInterface, int i) {
        EditOrderActivity.start(this, order);
    }

    /**
     * Positive answer to the first edit blocker dialog: shows the second one.
     */
    private void onEditBlockerConfirmed(AlertMessage alertMessage, DialogInterface dialogInterface, int i) {
        alertMessage.show(this);
    }

    /**
     * Used with noopError in refreshCheckIns so that neither the flush result nor its error
     * changes the screen.
     */
    private static void noopCompletion() throws Exception {

    }

    private static void noopError(Throwable e) throws Exception {

    }

    /**
     * The success text defaults to the resource string and is replaced by the server template when
     * the response carries one. The callback is stored before the dialog opens so that
     * onAbandonAcknowledged can run it.
     */
    private void onAbandonSuccess(final Function0<Unit> onSuccess, AbandonResponse response) throws Exception {
        CharSequence successMessage = getString(R.string.abandon_order_success);

        ApiTemplate template = response.toTemplate();
        if (template != null) {
            successMessage = formatTemplate(template);
        }

        pendingAction = onSuccess;
        AbandonSuccessfulDialogFragment
                .Factory
                .newInstance(
                        successMessage,
                        appConfigProvider.getServerConfig().getRatingChangeStatementUrl()
                )
                .show(
                        getSupportFragmentManager(),
                        "AbandonSuccessfulDialogFragment"
                );
    }

    /**
     * Shows a one-button popup with the generic failure text; the throwable is not inspected.
     */
    private void onAbandonError(Throwable throwable) throws Exception {
        AlertMessage message = new AlertMessage(
                AlertIcon.SuccessIcon.INSTANCE,
                getString(R.string.cancel_order),
                getString(R.string.abandon_order_fail),
                new AlertOption(
                        getString(R.string.ok),
                        AlertOption.OptionStyle.PrimaryButtonStyle.INSTANCE,
                        null
                ),
                null,
                null,
                false,
                null,
                null
        );
        AlertDialogUtilsKt.showAlertDialog(this, message, AlertStyle.POPUP_DIALOG);
    }

    /**
     * Order matters: the active list is reloaded, then the stored abandon callback runs, then the
     * screen is left through back navigation.
     */
    @Override
    public void onAbandonAcknowledged() {
        orderListProvider.observeActiveItems();
        pendingAction.invoke();
        onBackPressed();
    }

    @Override
    public void onDataRefreshed() {
        // noop
    }

    /**
     * A null reason shows an error dialog and sends nothing. Both branches return Unit, as the
     * router's reason callback requires. The progress dialog is dismissed in doFinally, so it
     * closes on success and on error.
     */
    private Unit submitAbandon(final AbandonReason abandonReason, final String reasonText, final Function0<Unit> onSuccess) {
        if (abandonReason == null) {
            DAlertDialog.showSimpleDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.please_select_abandon_reason)
            );
        } else {
            AbandonOrderRequest request = new AbandonOrderRequest(
                    orderId,
                    abandonReason.getId(),
                    reasonText
            );
            DProgressDialog progressDialog = DProgressDialog.show(
                    OrderDetailsBase.this,
                    R.string.please_wait,
                    R.string.order_reject_title
            );
            addStopDisposable(
                    orderApi.abandon(request)
                            .observeOn(schedulers.Schedulers.mainThread())
                            .doFinally(progressDialog::dismiss)
                            .subscribe(
                                    result -> onAbandonSuccess(onSuccess, result),
                                    error -> onAbandonError(error)
                            )
            );
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit so it can serve as the action of the top-up AlertOption.
     */
    private Unit openTopUp() {
        TopUpBalanceActivity.start(this, TopUpEvents.Source.ORDER_DETAILS);
        return Unit.INSTANCE;
    }

    /**
     * Shaped as a dialog click listener; the dialog and button arguments are unused.
     */
    private void openQiwiDownload(final DialogInterface dialog, final int which) {
        QiwiAppLauncher.INSTANCE.openQiwi(this);
    }

    @Override
    public void refreshCheckIns() {
        // Registered with addDestroyDisposable rather than addStopDisposable, unlike the abandon
        // and accept requests.
        addDestroyDisposable(
                checkInProvider
                        .flushPendingCheckIns(orderId)
                        .observeOn(schedulers.Schedulers.mainThread())
                        .subscribe(
                                OrderDetailsBase::noopCompletion,
                                e -> noopError(e)
                        )
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The router gets the first chance; when it reports the result as handled, nothing else
        // runs. Request code 110 ends quietly. Any other unhandled code shows the generic
        // unknown-error dialog.
        super.onActivityResult(requestCode, resultCode, data);

        if (orderDetailsRouter.onActivityResult(this, order, requestCode, resultCode, data)) return;

        switch (requestCode) {
            case 110:
                // Nothing to report for this request code
                return;
        }

        DAlertDialog.showSimpleDialog(this, getString(R.string.error), getString(R.string.error_unknown));
    }

    @Override
    public void openCheckInForm(String orderId, String addressClientId, String checkInId, String method, Location location, Integer accuracy) {
        orderDetailsRouter.openCheckInForm(this, orderId, addressClientId, checkInId, method, location, accuracy);
    }

    @Override
    public void openOrderCheckIn(Order order, Address address, Location location, Integer accuracy) {
        orderDetailsRouter.openOrderCheckIn(this, order, address, location, accuracy);
    }

    @Override
    public void openPhotoCapture(String orderId, String addressClientId, String checkInId, Location location, Integer accuracy) {
        orderDetailsRouter.openPhotoCapture(this, orderId, addressClientId, checkInId, location, accuracy);
    }

    @Override
    public void openSignatureCapture(String checkinId, Location location, Integer accuracy) {
        // Unlike the other capture routes, this one passes the whole current order instead of an
        // order id.
        orderDetailsRouter.openSignatureCapture(this, order, checkinId, location, accuracy);
    }

    @Override
    public void openCheckInHelp() {
        orderDetailsRouter.openCheckInHelp(this);
    }

    @Override
    public void showPaymentCardDialog(String title, String message, String positiveBtn, String negativeBtn) {
        // The positive option opens top-up through openTopUp; the negative option is given no
        // action.
        AlertDialogUtilsKt.showAlertDialogWithButtons(
                this,
                AlertStyle.POPUP_DIALOG,
                new AlertIcon.CustomIcon(R.drawable.img_top_up_card),
                title,
                message,
                new AlertOption(positiveBtn, AlertOption.OptionStyle.PrimaryButtonStyle.INSTANCE, this::openTopUp),
                new AlertOption(negativeBtn, AlertOption.OptionStyle.SecondaryStyle.INSTANCE),
                true
        );
    }

    @Override
    public void onArrivalStatusChanged(final Order order, final Address address, final ArrivalStatus status) {
        // The dialog is shown first, then the order is refreshed from the server: the arrival moves its button on.
        orderDetailsRouter.showArrivalDialog(this, order, address, status);
        refreshOrder();
    }



    @Override
    public void onCheckInsUpdated() {
        refreshOrder();
    }

    /**
     * Completed, skipped and finished addresses are all handled the same way by
     * handleAddressResult.
     */
    @Override
    public void onAddressCompleted(Address address, boolean edited) {
        handleAddressResult(order, address, edited);
    }

    @Override
    public void onAddressSkipped(Address address, boolean edited) {
        handleAddressResult(order, address, edited);
    }

    @Override
    public void onAddressFinished(Address address, boolean edited) {
        handleAddressResult(order, address, edited);
    }

    /**
     * The parameter shadows the field, but callers pass the field. With an order and an unedited
     * address, the address-closed dialog is shown. An edited address with an order shows nothing.
     * A null order closes the screen.
     */
    private void handleAddressResult(final Order order, final Address address, boolean edited) {
        if (order != null && !edited) {
            orderDetailsRouter.showAddressClosedDialog(this, order, address);
        }

        if (order == null) {
            finish();
        }
    }

    @Override
    public void onAbandonConfirmed() {
        // Also called directly when no restrictions exist or the conditions request fails. The
        // router calls submitAbandon with the chosen reason, and its subscription lives until
        // destroy.
        addDestroyDisposable(orderDetailsRouter.showAbandonReasons(this, order.getId(), this::submitAbandon));
    }

    // private methods

    private void showAbandonConfirmation(CharSequence formattedSafeRestrictions) {
        // The restrictions text and the rating change statement URL from the server config go into
        // the confirmation dialog. Its listener callbacks come back to this activity.
        AbandonConfirmationDialogFragment
                .Factory
                .newInstance(
                        formattedSafeRestrictions,
                        appConfigProvider.getServerConfig().getRatingChangeStatementUrl()
                )
                .show(
                        getSupportFragmentManager(),
                        "AbandonConfirmationDialogFragment"
                );
    }

    /**
     * A cancelable hint: the positive button opens the Qiwi app through openQiwiDownload, and the
     * negative button has no listener.
     */
    private void showQiwiHint() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.setTitle(getResources().getString(R.string.hint_header_qiwi_payment_on_order_complete));
        alertDialogBuilder.setMessage(getResources().getString(R.string.hint_body_qiwi_payment_on_order_complete));
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder
                .setPositiveButton(
                        getResources().getString(R.string.hint_button_download_qiwi),
                        this::openQiwiDownload
                );
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.accept_button_text), null);
        alertDialogBuilder.build().show(this);
    }

    // protected methods

    protected abstract String getOrderIdFromIntent();

    /**
     * Called after pending check-ins change, after an arrival status change, and on
     * onCheckInsUpdated.
     */
    protected abstract void refreshOrder();

    /**
     * Called after order changes are accepted and by the final onRefresh.
     */
    protected abstract void updateViews();

    // public methods

    public void acceptOrderChanges(final Order orderArg) {
        // andThen runs the history purge only after the confirmation succeeds, and a failure in
        // either step goes to onAcceptChangesError with the same order for retry. The delayed
        // progress transformer shows a dialog while the chain runs.
        addStopDisposable(
                orderRepository
                        .confirmChanges(orderArg)
                        .andThen(versionHistoryProvider.purgeHistory(orderArg.getId()))
                        .observeOn(schedulers.Schedulers.mainThread())
                        .compose(new DelayedProgressCompletableDialogTransformer(this))
                        .subscribe(
                                this::onChangesAccepted,
                                error -> onAcceptChangesError(orderArg, error)
                        )
        );
    }

    public void maybeShowQiwiHint() {
        // Only the QIWI payment method shows the hint; a null method shows nothing.
        if (order.getPaymentMethod() != null) {
            if (order.getPaymentMethod() == Order.PaymentMethod.QIWI) {
                showQiwiHint();
            }
        }
    }

    public void openInvisibleMileGallery(final String addressId) {
        Address address = order.getAddress(addressId);
        // An id not found in the order throws NullPointerException here instead of opening an
        // empty gallery.
        Objects.requireNonNull(address);

        InvisibleMileGalleryActivity.start(
                this,
                address.getName(),
                address.getInvisibleMileHints()
        );
    }

    public void showEditOrderBlocker() {
        // The analytics event is logged before any dialog appears, so it counts taps, not
        // confirmed edits. The second dialog is built up front and is shown only after "yes" on
        // the first. Its "ok" then opens the edit screen.
        Analytics.logEvent(
                new OrderDetailsEditTap(
                        order.getId(),
                        order.getType().toAnalyticsType()
                )
        );
        AlertMessage blockerSubmit = new AlertDialogBuilder()
                .setMessage(R.string.edit_order_blocker_2_message)
                .setPositiveButton(R.string.ok, this::onEditConfirmed)
                .setNegativeButton(R.string.cancel, null)
                .build();
        AlertDialogBuilder blockerDialog = new AlertDialogBuilder();
        blockerDialog.setTitle(R.string.edit_order_blocker_1_title)
                .setMessage(R.string.edit_order_blocker_1_message)
                .setPositiveButton(R.string.yes, (d, w) -> onEditBlockerConfirmed(blockerSubmit, d, w))
                .setNegativeButton(R.string.no, null)
                .build()
                .show(this);
    }

    public void openOrderMap() {
        // Shows every location of the current order as one route.
        ShowOnMapDialog.INSTANCE.showWholeRoute(
                this,
                navigatorStore,
                regionProvider,
                MapLocations.ofOrder(this.order)
        );
    }

    public void openAddressMap(final String addressClientId) {
        // An unknown address id does nothing.
        Address address = order.getAddress(addressClientId);
        if (address != null) {
            ShowOnMapDialog.INSTANCE.showMapActions(
                    this,
                    null,
                    navigatorStore,
                    regionProvider,
                    MapLocations.ofAddress(address),
                    locationTrackingProvider
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here so that orderId is set before onStart subscribes to pending check-ins by it.
        orderId = getOrderIdFromIntent();
        if (order != null) {
            orderTitle = OrderNameFormatter.getDisplayName(order, stringProvider);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Every courier emission goes through handleLogout to onCourierSelected.
        addStopDisposable(courierProvider4.observeCourier()
                .observeOn(schedulers.Schedulers.mainThread())
                .subscribe(this::handleLogout)
        );

        // Each emission for this order reloads the order through onCheckInsLoaded.
        addStopDisposable(
                checkInProvider.observePendingCheckIns(orderId, null).observeOn(schedulers.Schedulers.mainThread()).subscribe(this::onCheckInsLoaded)
        );

        // Paired with removeListener in onStop.
        orderDetailsRouter.addWeakListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        orderDetailsRouter.removeListener(this);
    }

    /**
     * Final, so subclasses change refresh behaviour through updateViews.
     */
    @Override
    public final void onRefresh() {
        updateViews();
    }
    @Override
    @SuppressLint("StringFormatInvalid")
    public void onConditionsRequested(OrderAbandonState state) {
        // The state argument is not used. The tap is logged before the conditions are requested,
        // and the result is handled by onConditionsLoaded or onConditionsError.
        Analytics.logEvent(
                new OrderCancelOrderButtonTapEvent(order.getId())
        );
        addStopDisposable(
                orderApi.conditions(order.getId())
                        .observeOn(schedulers.Schedulers.mainThread())
                        .subscribe(this::onConditionsLoaded, this::onConditionsError)
        );
    }

    private void handleLogout(ValueBox<Courier> box) throws Exception {
        // Passes the boxed value straight on to onCourierSelected.
        onCourierSelected(box.getValue());
    }

    abstract void onCourierSelected(Courier courier);

    @Override
    public void openLocationSettings() {
        orderDetailsRouter.pickCodPhoto(this);
    }
}
