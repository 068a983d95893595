/*
 * Drives the courier's order actions from the UI: taking an order, abandoning it, departing to a
 * point, reporting arrival, the several check-in variants, and uploading back payment or COD
 * receipt photos. Most actions send a reactive request, return to the main thread and keep a
 * progress dialog up while it runs. On success they notify registered listeners and show a result
 * dialog; on failure they map the failure's ApiErrorCode to a message. Camera, gallery and
 * manual-code screens are started with numeric request codes, and their results only take effect
 * when the host passes them into onActivityResult. All fields are final, so each flow carries its
 * order, address and location through lambda captures or intent extras.
 */
package com.zenberel.delivery.ui.orders;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.disposables.Disposable;

import time.Clock;
import order.api.OrderAbandonApi;
import order.api.OrderApi;
import order.api.OrderIdRequest;
import order.api.RequestOrderAbandonResponse;
import order.api.StartPointExecutionRequest;
import order.api.TakeOrderRequest;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import api.error.ApiError;
import checkinapi.CheckInResponse;
import app.chat.ChatClient;

import com.zenberel.delivery.model.ListenerList;
import com.zenberel.delivery.model.order.OrderProviderContractExtKt;
import com.zenberel.delivery.ui.camera.CameraActivity;
import com.zenberel.delivery.ui.camera.PhotoType;
import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInActivity;
import com.zenberel.delivery.ui.main.MainActivity;
import com.zenberel.delivery.ui.main.MainPath;
import com.zenberel.delivery.ui.order_bottom_button.AddressAction;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity;
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity;
import ru.mibetec.base.utils.BitmapCodec;
import com.zenberel.utils.BitmapLoader;
import com.zenberel.utils.SelectImageUtils;

import java.io.IOException;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

import my.delivery.R;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Minutes;
import org.joda.time.base.AbstractInstant;

import ru.mibetec.base.formatter.date.DateFormatter;
import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.model.templates.local.ApiTemplate;
import ru.mibetec.base.model.templates.remote.ApiTemplateDto;
import ru.mibetec.base.model.templates.remote.ApiTemplateFactory;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.base.ui.alerts.PhotoSource;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.ui.views.LinkableTextView;
import ru.mibetec.base.utils.AutoclickerDetector;
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer;
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer;
import ru.mibetec.base.utils.ValueBox;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.FirstOrderAccepted;
import ru.mibetec.model.analytics.events.OrderAcceptedEvent;
import ru.mibetec.model.analytics.events.OrderEvents;
import ru.mibetec.model.analytics.events.OrderPointArrivalInvalidServerStateEvent;
import ru.mibetec.model.analytics.events.OrderPointArrivalServerRespFailedEvent;
import ru.mibetec.model.analytics.events.OrderPointArrivalSucceedEvent;
import ru.mibetec.model.analytics.events.TopUpEvents;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.appconfig.client.local.ChatType;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.checkin.local.OfflineRequestException;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.local.models.Courier;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.local.AbandonReason;
import ru.mibetec.model.order.local.AbandonReasonResource;
import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.ArrivalStatus;
import ru.mibetec.model.order.local.DenyReasonCode;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.OrdersUpdateContext;
import ru.mibetec.model.order_list.OrderListItemsMode;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.vehicle.VehicleRepository;
import ru.mibetec.model.vehicle.local.CourierTransportType;
import ru.mibetec.ui.checkin_issues.CheckInIssuesActivity;

import templates.ApiTemplateFormatter;

/**
 * Presenter for the order actions: accept, abandon, depart, arrival, check-ins and payment photos.
 * Results are pushed to every registered OrderDetailsCallbacks. The clock supplies now() for
 * arrival durations and also feeds AbandonReasonResource.
 */
public class OrderActionsPresenter extends ListenerList<OrderDetailsCallbacks> {
    /**
     * Read at call time for the chat types, the first-order warning flag and the rating change
     * URL, so a config change applies to the next action.
     */
    private final AppConfigSource appConfig;
    private final CourierProvider courierProvider;
    /**
     * Used for arrival requests, for reloading the order after a departure and for waiting until
     * an accepted order becomes active.
     */
    private final OrderRepository orderProvider;
    /**
     * Every check-in request, SMS code dispatch and payment photo upload goes through this
     * provider.
     */
    private final CheckInProvider checkInProvider;
    /**
     * observeActiveItems is called after an abandon is confirmed, after some arrival conflicts and
     * after an acceptance, so the lists pick up the new state.
     */
    private final OrderListProvider orderListProvider;
    /**
     * Compared only with Country.RU, in the vehicle check of acceptOrder.
     */
    private final Country country;
    /**
     * Opened only in the abandon flow, and only when Intercom is configured as the chat or support
     * chat type.
     */
    private final ChatClient chatClient;
    private final OrderApi orderApi;
    /**
     * Used for the abandon request itself and also handed to AbandonReasonResource when the
     * reasons list is shown.
     */
    private final OrderAbandonApi abandonApi;
    private final Clock clock;
    /**
     * Combined with the accessibility check in acceptOrderWithLocation to set the
     * acceptedByAutoClicker flag sent with each take request.
     */
    private final AutoclickerDetector autoclickerDetector;
    /**
     * Supplies the last known fix. Take and depart requests send null coordinates when it has
     * none, and payment uploads pass its value straight through.
     */
    private final LocationTrackingProvider locationTracking;
    private final Strings stringResources;
    /**
     * Renders server templates in formatTemplate for check-in and payment result messages.
     */
    private final ApiTemplateFormatter templateFormatter;
    private final VehicleRepository vehicleProvider;

    /**
     * Only stores the collaborators; no request is made until an action method is called. The
     * vehicleRepository argument is kept as vehicleProvider.
     */
    public OrderActionsPresenter(
        OrderAbandonApi abandonApi,
        AppConfigSource appConfig,
        OrderRepository orderProvider,
        OrderListProvider orderListProvider,
        CheckInProvider checkInProvider,
        CourierProvider courierProvider,
        Country country,
        ChatClient chatClient,
        AutoclickerDetector autoclickerDetector,
        OrderApi orderApi,
        LocationTrackingProvider locationTracking,
        Clock clock,
        Strings stringResources,
        ApiTemplateFormatter templateFormatter,
        VehicleRepository vehicleRepository
    ) {
        this.appConfig = appConfig;
        this.courierProvider = courierProvider;
        this.orderProvider = orderProvider;
        this.orderListProvider = orderListProvider;
        this.checkInProvider = checkInProvider;
        this.country = country;
        this.chatClient = chatClient;
        this.abandonApi = abandonApi;
        this.clock = clock;
        this.autoclickerDetector = autoclickerDetector;
        this.orderApi = orderApi;
        this.stringResources = stringResources;
        this.locationTracking = locationTracking;
        this.templateFormatter = templateFormatter;
        this.vehicleProvider = vehicleRepository;
    }

    /**
     * Handles the results of screens started by this presenter, keyed by request code, and returns
     * whether the result was consumed. Any result other than RESULT_OK returns true before the
     * code is examined, so cancelled results of unrelated requests are also reported as handled.
     * False comes back only for an OK result whose code is not listed below.
     */
    public boolean onActivityResult(final AppCompatActivity activity, final Order order, int requestCode, int resultCode, Intent data) {
        if (resultCode != AppCompatActivity.RESULT_OK) return true;

        switch (requestCode) {
            // Code 110 carries no data that is used here; listeners are only told to reload their
            // check-ins.
            case 110:
                for (OrderDetailsCallbacks listener : getListeners()) {
                    listener.onCheckInsUpdated();
                }
                return true;
            case 124:
                // Result of the manual code check-in screen
                DAlertDialog.showSimpleDialog(activity, activity.getString(R.string.title_code_sent_success), "");
                return true;
            // Reads address, location and paid waiting minutes from the intent nested under
            // INTENT_PARAM_RETURNABLE_DATA, and the recipient name and position from the outer
            // result intent. It then loads the image from the shared temp file and submits it
            // through the signature check-in.
            case 123:
                Intent intent = data.getParcelableExtra("INTENT_PARAM_RETURNABLE_DATA");
                String addressId = intent.getStringExtra("address_id");
                Location loc = intent.getParcelableExtra("courier_location");
                Integer paid_wait_minutes = (Integer) intent.getSerializableExtra("paid_wait_minutes");
                String recipientFullName = data.getStringExtra("INTENT_PARAM_RECIPIENT_FULL_NAME");
                String recipientPosition = data.getStringExtra("INTENT_PARAM_RECIPIENT_POSITION");
                try {
                    // The image is taken from SelectImageUtils' temp file rather than from the
                    // result intent, so that file must hold the image by the time this result is
                    // delivered. A read failure shows a generic error and is still reported as
                    // handled.
                    Bitmap photo = BitmapLoader.loadBitmap(SelectImageUtils.getTempFile(activity));
                    submitDeliveryCheckIn(activity, photo, order, addressId, recipientPosition, recipientFullName, loc, paid_wait_minutes);
                } catch (IOException e) {
                    DAlertDialog.showSimpleDialog(activity, activity.getString(R.string.error), activity.getString(R.string.error_unknown));
                    e.printStackTrace();
                }
                return true;

            // 101: check-in camera, 102/121: backpayment/COD camera, 103/122: backpayment/COD gallery
            case 101:
            case 121:
            case 102:
            case 122:
            case 103:
                Bitmap bitmap;
                try {
                    // Gallery picks arrive as a content Uri, so they are copied into the temp file
                    // first. After this step, camera and gallery images are loaded in the same way
                    // from that one file.
                    if (requestCode == 103 || requestCode == 122) {
                        SelectImageUtils.copyUriToTempFile(activity, data.getData());
                    }

                    bitmap = BitmapLoader.loadBitmap(SelectImageUtils.getTempFile(activity));
                } catch (IOException e) {
                    DAlertDialog.showSimpleDialog(activity, activity.getString(R.string.error), activity.getString(R.string.error_unknown));
                    return true;
                } catch (IllegalArgumentException e) {
                    // The file holds no image that can be decoded.
                    bitmap = null;
                }

                // A null bitmap, whether returned by the loader or set by the
                // IllegalArgumentException branch, shows the take-photo error instead of starting
                // an upload.
                if (bitmap == null) {
                    AlertDialogBuilder messageBuilder = new AlertDialogBuilder(activity);
                    messageBuilder.setMessage(R.string.take_photo_error);
                    messageBuilder.setCancelable(true);

                    messageBuilder.build().show(activity);
                    return true;
                }

                // Dispatches by source: 101 is a check-in photo, 102 and 103 are uploaded as back
                // payment, and 121 and 122 as COD. These match the codes chosen in
                // startCheckInCamera and pickPhoto.
                switch (requestCode) {
                    case 101:
                        // Reads back the address_id, courier_location and paid_wait_minutes that
                        // startCheckInCamera put into its data intent. The order_id stored there
                        // is not read; the order argument of this method is used instead.
                        Intent intent1 = data.getParcelableExtra("returnable_data");
                        String addressId1 = intent1.getStringExtra("address_id");
                        Location loc1 = intent1.getParcelableExtra("courier_location");
                        Integer paid_wait_minutes1 = (Integer) intent1.getSerializableExtra("paid_wait_minutes");
                        String recipientFullName1 = data.getStringExtra("INTENT_PARAM_RECIPIENT_FULL_NAME");
                        String recipientPosition1 = data.getStringExtra("INTENT_PARAM_RECIPIENT_POSITION");
                        submitCheckInWithPhoto(activity, order, addressId1, bitmap, recipientPosition1, recipientFullName1, loc1, paid_wait_minutes1);
                        return true;
                    case 102:
                    case 103:
                        uploadBackpaymentPhoto(activity, order, bitmap);
                        return true;
                    case 121:
                    case 122:
                        uploadCodPhoto(activity, order, bitmap);
                        return true;
                }
                break;
        }

        return false;
    }

    /**
     * Passes the OK of the departure dialog on to every listener. The dialog and which parameters
     * are unused and only match the click-listener shape.
     */
    private void notifyDepartOk(String orderId, String addressId, DialogInterface dialog, int which){
        for (OrderDetailsCallbacks listener : getListeners()) {
            listener.onDepartNotified(orderId, addressId);
        }
    }

    /**
     * First step of the abandon flow: only the Send button continues to requestAbandon, and Cancel
     * simply closes the dialog with a null listener.
     */
    @SuppressLint("CheckResult")
    public void confirmAbandon(final Context context, final String orderId) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(R.string.order_reject_title);
        builder.setMessage(R.string.order_reject_message);
        builder.setPositiveButton(context.getString(R.string.send), (dialog, which) -> requestAbandon(context, orderId, dialog, which));
        builder.setNegativeButton(R.string.cancel, null);

        builder.build().show(context);
    }

    /**
     * Shows a blocking progress dialog and asks the server to abandon the order. The dialog is
     * dismissed in doFinally, so it closes on success and on error alike.
     */
    private void requestAbandon(Context context, String orderId, DialogInterface dialog, int which) {
        final Dialog progressDialog = DProgressDialog.show(context, null, context.getString(R.string.please_wait));
        abandonApi.requestOrderAbandon(new OrderIdRequest(orderId))
            .observeOn(schedulers.Schedulers.mainThread())
            .doFinally(progressDialog::dismiss)
            .subscribe(
                response -> onAbandonRequested(context, orderId, response),
                throwable -> showAbandonError(context, throwable)
            );
    }

    /**
     * If the server did not cancel the order automatically and Intercom is the chat or the support
     * chat type, the courier is taken to chat with a prefilled message holding the order id.
     * Otherwise a non-cancelable dialog says the dispatcher was notified. For example,
     * isAutoCanceled true always takes the dialog branch, whatever chat types are configured.
     */
    private void onAbandonRequested(Context context, String orderId, RequestOrderAbandonResponse response) throws Exception {
        ChatType chatType = appConfig.getClientConfig().getChatType();
        ChatType intercom = ChatType.INTERCOM;
        boolean usesIntercom = chatType == intercom || appConfig.getClientConfig().getSupportChatType() == intercom;
        if (!response.isAutoCanceled() && usesIntercom) {
            String message = context.getString(R.string.intercom_order_abandon_initial_message_format, orderId);
            chatClient.openChat(context, message);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitle(R.string.order_reject_title);
            builder.setMessage(R.string.order_reject_dispatcher_notified);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> onAbandonConfirmed(context, dialog, which));
            builder.setCancelable(false);
            builder.build().show(context);
        }
    }

    /**
     * Refreshes the active orders list and starts the main screen on the active orders path.
     */
    private void onAbandonConfirmed(Context context, DialogInterface dialog, int which) {
        orderListProvider.observeActiveItems();
        MainActivity.startWithPath(context, MainPath.Orders.Active.INSTANCE);
    }

    /**
     * Any failure, whether from the API or the network, gets the same message-not-sent dialog; the
     * throwable is not inspected.
     */
    private static void showAbandonError(Context context, Throwable throwable) throws Exception {
        DAlertDialog.showSimpleDialog(context, context.getString(R.string.error), context.getString(R.string.message_not_sent));
    }

    /**
     * Binds a reason resource to this order and leaves the display to AbandonReasonView. onResult
     * receives the chosen reason, a string and a Function0 callback. The returned Disposable
     * belongs to the caller, which decides when to dispose it.
     */
    public Disposable showAbandonReasons(
        Context context,
        String orderId,
        Function3<AbandonReason, String, Function0<Unit>, Unit> onResult
    ) {
        // The reason resource gets the abandon API and the clock.
        AbandonReasonResource reasonResource =
            new AbandonReasonResource(abandonApi, orderId, clock);

        return AbandonReasonView.showAbandonReasons(context, reasonResource, onResult);
    }

    /**
     * An INVALID_ROUTE_SEQUENCE code means the route was updated, so only OK is offered and no
     * retry. Every other failure, including non-API errors, offers Retry, which repeats
     * startDeparture with the same ids, or Cancel. Both dialogs cannot be dismissed with back.
     */
    private void showDepartError(final Context context,
                                 final String addressId,
                                 final String orderId,
                                 Throwable throwable) throws Exception {
        AlertDialogBuilder builder = new AlertDialogBuilder();

        if (throwable instanceof ApiException) {
            ApiError apiError = ((ApiException) throwable).getError();
            if (apiError.getPrimaryCode() == ApiErrorCode.INVALID_ROUTE_SEQUENCE) {
                builder.setMessage(R.string.route_was_updated_you_should_go_on_another_point);

                builder.setPositiveButton(R.string.ok, null);

                builder.setCancelable(false);
                builder.build().show(context);
                return;
            }
        }
        builder.setMessage(R.string.start_depart_failed);
        builder.setPositiveButton(R.string.retry,
            (dialog, which) -> retryDepart(context, addressId, orderId, dialog, which));
        builder.setNegativeButton(R.string.cancel, null);

        builder.setCancelable(false);
        builder.build().show(context);
    }

    /**
     * Retry reruns the whole departure, reading a fresh last location, rather than resending the
     * earlier request body.
     */
    private void retryDepart(Context context, String addressId, String orderId, DialogInterface dialog, int which) {
        startDeparture(context, addressId, orderId);
    }

    /**
     * Runs after startPointExecution succeeded and the order was reloaded. A failed address lookup
     * is only logged, so the departure still counts as done and the dialog falls back to the base
     * message.
     */
    private void showDepartedDialog(String addressId, final Context context, final String orderId, Order orderServer) throws Exception {
        Address address = null;
        try {
            address = orderServer.getAddress(addressId);
        } catch (Exception exc) {
            Log.logError("Cannot load order after departure", exc);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.order_depart_dispatcher_client_notified));
        // When the address accepts CODE check-in, a newline and a hint about the code are appended
        // after the base text.
        if (address != null) {
            if (address.getCheckInMethods().contains(Address.CheckInMethod.CODE)) {
                sb.append("\n");
                sb.append(context.getResources().getString(R.string.address_with_code_dialog_description));
            }
        }

        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setMessage(sb.toString());
        builder.setCancelable(false);
        // Listeners learn about the departure only when the courier taps OK, not when the request
        // completes.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> notifyDepartOk(orderId, addressId, dialog, which));

        builder.build().show(context);
    }

    @SuppressLint("CheckResult")
    public void startDeparture(final Context context, final String addressId, final String orderId) {
        Location lastLocation = locationTracking.getLastLocation();
        Double lat = null;
        Double lon = null;
        if (lastLocation != null) {
            lat = lastLocation.getLatitude();
            lon = lastLocation.getLongitude();
        }

        StartPointExecutionRequest body = new StartPointExecutionRequest(addressId, lat, lon);
        orderApi.startPointExecution(body)
            .andThen(orderProvider.getOrder(orderId))
            .observeOn(schedulers.Schedulers.mainThread())
            .compose(new DelayedProgressSingleDialogTransformer<>(context))
            .subscribe(
                orderServer -> showDepartedDialog(addressId, context, orderId, orderServer),
                throwable -> showDepartError(context, addressId, orderId, throwable)
            );
    }

    /**
     * Builds the title and text for an arrival result; the only button is OK, and the dialog
     * cannot be cancelled. Durations run from clock.now() to the address times and are shown in
     * whole minutes through formatWaitingMinutes. A status without a case below leaves both title
     * and message null.
     */
    public void showArrivalDialog(AppCompatActivity activity, Order order, Address address, ArrivalStatus arrivalStatus) {
        String title = null;
        String message = null;

        AlertDialogBuilder builder = new AlertDialogBuilder(activity)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, null);

        switch (arrivalStatus) {
            case ON_TIME: {
                title = stringResources.getString(R.string.order_arrived_dialog_on_time_title);
                // With a paid waiting start, the text says how long until paid waiting begins: now
                // 10:00 and a start of 10:15 give 15 minutes.
                if (address.getStartPaidWaitingDateTime() != null) {
                    Duration durationWithReimbursement = new Duration(
                        clock.now(),
                        address.getStartPaidWaitingDateTime()
                    );
                    message = stringResources.formatPairs(
                        R.string.order_arrived_dialog_on_time_with_waiting_fee_message,
                        new Pair("time_until_paid_waiting", formatWaitingMinutes(durationWithReimbursement))
                    );

                } else {
                    message = stringResources.getString(
                        R.string.order_arrived_dialog_on_time_without_waiting_fee_message
                    );

                }
                break;
            }
            case LATE: {
                title = stringResources.getString(R.string.order_arrived_dialog_late_title);
                message = stringResources.getString(R.string.order_arrived_dialog_late_message);
                break;
            }
            case EARLY: {
                title = stringResources.getString(R.string.order_arrived_dialog_early_title);
                // now is read once so that both durations share the same reference point.
                DateTime now = clock.now();
                // The target arrival is the courier window start, or the window end when no start
                // is set. Example: now 09:40, window start 10:00 and paid waiting from 10:10 give
                // 20 minutes until correct arrival and 30 until paid waiting.
                DateTime correctArrivalTime = address.getCourierStartDateTime() != null
                    ? address.getCourierStartDateTime()
                    : address.getCourierFinishDateTime();
                Duration durationUntilCorrectArrivalTime = new Duration(now, correctArrivalTime);
                if (address.getStartPaidWaitingDateTime() != null) {
                    Duration durationWithReimbursement = new Duration(
                        now,
                        address.getStartPaidWaitingDateTime()
                    );
                    message = stringResources.formatPairs(
                        R.string.order_arrived_dialog_early_with_waiting_fee_message,
                        new Pair<>("time_until_correct_arrival", formatWaitingMinutes(durationUntilCorrectArrivalTime)),
                        new Pair<>("time_until_paid_waiting", formatWaitingMinutes(durationWithReimbursement))
                    );

                } else {
                    message = stringResources.formatPairs(
                        R.string.order_arrived_dialog_early_without_waiting_fee_message,
                        new Pair("time_until_correct_arrival", formatWaitingMinutes(durationUntilCorrectArrivalTime))
                    );
                }
                break;
            }
        }
        builder.setTitle(title)
            .setMessage(message)
            .build().show(activity);
    }

    /**
     * Summarises a closed address, and shows nothing for a null address. Contract orders always
     * get the normal-close success dialog without any lateness check.
     */
    public void showAddressClosedDialog(Context context, Order order, Address address) {
        if (address == null) {
            return;
        }
        if (order.isContractOrder()) {
            AlertDialogUtilsKt.showAlertDialogWithCallbacks(
                context,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.SuccessIcon.INSTANCE,
                stringResources.getString(R.string.address_closed_in_time_title),
                stringResources.getString(R.string.address_closed_normally),
                new AlertOption(
                    stringResources.getString(R.string.ok),
                    AlertOption.OptionStyle.PrimaryButtonStyle.INSTANCE,
                    OrderActionsPresenter::noOpUnit
                ),
                null,
                true,
                OrderActionsPresenter::noOpUnit,
                OrderActionsPresenter::noOpUnit
            );
        } else {
            // Lateness is judged on the arrival time, or on the visit time when no arrival was
            // recorded. It is measured against the courier window end, and a missing window end is
            // replaced by the device's current time from new DateTime().
            AbstractInstant arrivalDateTime;
            if (address.getArrivalDateTime() != null) {
                arrivalDateTime = address.getArrivalDateTime();
            } else {
                arrivalDateTime = address.getVisitedDateTime();
            }
            DateTime courierFinishDateTime = address.getCourierFinishDateTime();
            if (courierFinishDateTime == null) {
                courierFinishDateTime = new DateTime();
            }
            boolean isLate = arrivalDateTime.isAfter(courierFinishDateTime);
            String title;
            String message;
            if (isLate) {
                // minutesBetween keeps only whole minutes and one is added, so any lateness shows
                // as at least 1 min. Finish 12:00 and arrival 12:07:30 give 7, shown as "8 min";
                // arrival 12:00:30 gives 0, shown as "1 min".
                Minutes lateness = Minutes.minutesBetween(courierFinishDateTime, arrivalDateTime);
                title = stringResources.getString(R.string.address_closed_late_title);
                message = stringResources.getFormattedString(R.string.address_closed_late_subtitle,
                    lateness.getMinutes() + 1 + " " + context.getString(R.string.min_short));
            } else {
                title = stringResources.getString(R.string.address_closed_in_time_title);
                message = stringResources.getString(R.string.address_closed_in_time_subtitle);
            }
            // Both branches use the same popup; only the icon (warning when late, success
            // otherwise) and the texts differ. The OK option and both dismissal callbacks are
            // noOpUnit.
            AlertDialogUtilsKt.showAlertDialogWithCallbacks(
                context,
                AlertStyle.POPUP_DIALOG,
                isLate ? AlertIcon.WarningIcon.INSTANCE : AlertIcon.SuccessIcon.INSTANCE,
                title,
                message,
                new AlertOption(
                    stringResources.getString(R.string.ok),
                    AlertOption.OptionStyle.PrimaryButtonStyle.INSTANCE,
                    OrderActionsPresenter::noOpUnit
                ),
                null,
                true,
                OrderActionsPresenter::noOpUnit,
                OrderActionsPresenter::noOpUnit
            );
        }
    }

    @SuppressLint("CheckResult")
    public void reportArrival(final Context context, AddressAction action, final Location myLocation) {
        if (myLocation == null) {
            showTooFarDialog(context);
            return;
        }

        orderProvider.arrive(action.getOrderId(), action.getAddressId(), myLocation)
            .observeOn(schedulers.Schedulers.mainThread())
            .compose(new DelayedProgressSingleDialogTransformer<>(context))
            .subscribe(
                orderWithArrivalStatus -> onArrivalStatusLoaded(action, orderWithArrivalStatus),
                throwable -> showArrivalError(context, myLocation, action, throwable)
            );
    }

    /**
     * Logs the success, then checks that the server's order has an arrival time for this address.
     * If it does not, an invalid-state event is logged, but listeners are still notified with the
     * status the server returned.
     */
    private void onArrivalStatusLoaded(AddressAction action, Pair<Order, ArrivalStatus> orderWithArrivalStatus) throws Exception {
        Analytics.logEvent(new OrderPointArrivalSucceedEvent(action.getOrderId(), action.getAddressId(), action.getSequence()));
        Order orderServer = orderWithArrivalStatus.component1();
        ArrivalStatus arrivalStatus = orderWithArrivalStatus.component2();

        if (orderServer.getAddress(action.getAddressId()).getArrivalDateTime() == null) {
            Analytics.logEvent(new OrderPointArrivalInvalidServerStateEvent(action.getOrderId(), action.getAddressId(), action.getSequence()));
        }

        for (OrderDetailsCallbacks listener : getListeners()) {
            listener.onArrivalStatusChanged(orderServer, orderServer.getAddress(action.getAddressId()), arrivalStatus);
        }
    }

    /**
     * Maps the failure to a dialog and then logs a failed-arrival event for every error, whatever
     * dialog was shown. Non-API errors count as UNKNOWN_ERROR and get the generic arrival failure
     * text.
     */
    private void showArrivalError(final Context context, final Location myLocation, AddressAction action, Throwable e) throws Exception {
        ApiErrorCode code;
        if (e instanceof ApiException) {
            code = ((ApiException) e).getError().getPrimaryCode();
        } else {
            code = ApiErrorCode.UNKNOWN_ERROR;
        }

        if (code == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            showTooFarDialog(context);
        } else if (code == ApiErrorCode.COURIER_ALREADY_SET_POINT_ARRIVAL ||
            code == ApiErrorCode.POINT_MUST_NOT_BE_FINISHED
        ) {
            // Already-set arrival and must-not-be-finished codes are shown with the arrival title
            // and success text, and the active list is refreshed.
            orderListProvider.observeActiveItems();
            DAlertDialog.showSimpleDialog(context, context.getString(R.string.set_point_arrival_title), context.getString(R.string.set_point_arrival_success));
        } else {
            DAlertDialog.showSimpleDialog(context, context.getString(R.string.error), context.getString(R.string.set_point_arrival_fail));
        }

        // Logged figures are the distance in metres from the fix to the address location, the age
        // of the fix in whole seconds, the coordinates and the fix's own accuracy. Age example: a
        // fix taken 90,500 ms ago gives 90 by integer division.
        float accuracy = myLocation.distanceTo(action.getAddressLocation());
        long courierLocationRelevance = (System.currentTimeMillis() - myLocation.getTime()) / 1000;
        double courierLocationLat = myLocation.getLatitude();
        double courierLocationLon = myLocation.getLongitude();
        float courierLocationAccuracy = myLocation.getAccuracy();

        Analytics.logEvent(new OrderPointArrivalServerRespFailedEvent(action.getOrderId(), action.getAddressId(), action.getSequence(), code,
            accuracy, courierLocationRelevance, courierLocationLat, courierLocationLon, courierLocationAccuracy));
    }

    /**
     * Only an OfflineRequestException changes the outcome. If it can be resent, the check-in is
     * reported as queued and listeners refresh their data. If it carries FAR_AWAY_FROM_POINT, the
     * too-far dialog is shown. Any other throwable keeps UNKNOWN_ERROR and ends in the generic
     * failure dialog.
     */
    private void showCheckInWithPhotoError(AppCompatActivity activity, Throwable throwable) throws Exception {
        boolean isOfflineRequest = false;
        boolean offlineRequestCanBeResent = false;
        ApiErrorCode offlineRequestApiErrorCode = ApiErrorCode.UNKNOWN_ERROR;
        if (throwable instanceof OfflineRequestException) {
            isOfflineRequest = true;
            OfflineRequestException exception = (OfflineRequestException) throwable;
            offlineRequestCanBeResent = exception.getCanBeResent();
            offlineRequestApiErrorCode = exception.getApiErrorCode();
        }
        // The resend test comes first, so a resendable request that also carries the far-away code
        // still shows the queued message.
        if (isOfflineRequest && offlineRequestCanBeResent) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle(R.string.error);
            builder.setMessage(R.string.checkin_queued);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, null);
            builder.build().show(activity);
            for (OrderDetailsCallbacks listener : getListeners()) {
                listener.onDataRefreshed();
            }
        } else if (offlineRequestApiErrorCode == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            showTooFarDialog(activity);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle(R.string.error);
            builder.setMessage(R.string.checkin_failed);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, null);
            builder.build().show(activity);
        }
    }

    /**
     * Makes the same three-way decision as showCheckInWithPhotoError; it is the failure handler of
     * the signature check-in in submitDeliveryCheckIn.
     */
    private void showCheckInError(AppCompatActivity activity, Throwable e) throws Exception {
        boolean isOfflineRequest = false;
        boolean offlineRequestCanBeResent = false;
        ApiErrorCode offlineRequestApiErrorCode = ApiErrorCode.UNKNOWN_ERROR;
        if (e instanceof OfflineRequestException) {
            isOfflineRequest = true;
            OfflineRequestException exception = (OfflineRequestException) e;
            offlineRequestCanBeResent = exception.getCanBeResent();
            offlineRequestApiErrorCode = exception.getApiErrorCode();
        }
        if (isOfflineRequest && offlineRequestCanBeResent) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle(R.string.error);
            builder.setMessage(R.string.checkin_queued);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, null);
            builder.build().show(activity);
            for (OrderDetailsCallbacks listener : getListeners()) {
                listener.onDataRefreshed();
            }
        } else if (offlineRequestApiErrorCode == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            showTooFarDialog(activity);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle(R.string.error);
            builder.setMessage(R.string.checkin_failed);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, null);
            builder.build().show(activity);
        }
    }

    /**
     * Used when an arrival or check-in fails for distance, and when arrival is reported without a
     * fix. Enable locations opens this app's settings page; OK runs the empty dismissDialog
     * handler. The dialog cannot be cancelled.
     */
    private void showTooFarDialog(Context context) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(R.string.checkin_failed_too_far_title);
        builder.setMessage(R.string.checkin_failed_too_far_message);
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.enable_locations, (dialog, which) -> openAppSettingsFromDialog(context, dialog, which));
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dismissDialog(dialog, which));
        builder.build().show(context);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {

    }

    private void openAppSettingsFromDialog(Context context, DialogInterface dialog, int which) {
        openAppSettings(context);
    }

    /**
     * Opens the system app-details screen for this package through a package: Uri, which is where
     * the app's location permission can be changed.
     */
    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        String packageName = context.getPackageName();
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Simple check-in success. Listeners get the address object passed in, not one reloaded from
     * the server, plus whether the server sent message content; that content is then shown.
     */
    private void onCheckInSuccess(Address address, AppCompatActivity activity, ValueBox<CheckInResponse.Components> templates)
        throws Exception {
        for (OrderDetailsCallbacks listener : getListeners()) {
            listener.onAddressCompleted(address, templates.getValue() != null);
        }

        showCheckInMessage(activity, templates.getValue());
    }

    /**
     * Photo check-in success calls onAddressFinished, while the simple and signature paths call
     * onAddressCompleted. The address is taken from the order held before the request.
     */
    private void onCheckInWithPhotoSuccess(Order order, String addressId, AppCompatActivity activity, ValueBox<CheckInResponse.Components> templates)
        throws Exception {
        for (OrderDetailsCallbacks listener : getListeners()) {
            listener.onAddressFinished(order.getAddress(addressId), templates.getValue() != null);
        }

        showCheckInMessage(activity, templates.getValue());
    }

    /**
     * Nothing is shown without server content, or once the activity has saved its state, since
     * committing a DialogFragment after that throws IllegalStateException. Title and text are
     * rendered through formatTemplate, and the rating change link comes from the server config.
     */
    private void showCheckInMessage(final AppCompatActivity activity, CheckInResponse.Components messageContent){
        if (messageContent == null || activity.getSupportFragmentManager().isStateSaved())
            return;

        CheckInDialogFragment.Factory.newInstance(
            formatTemplate(messageContent.getTitle()),
            formatTemplate(messageContent.getText()),
            appConfig.getServerConfig().getRatingChangeStatementUrl()).show(activity.getSupportFragmentManager(), "CheckInMessage");
    }

    /**
     * Puts order, address, location and paid waiting minutes into a data intent handed to
     * CameraActivity with request 101. onActivityResult reads them back to submit the photo
     * check-in.
     */
    public void startCheckInCamera(AppCompatActivity activity, String orderId, String addressId, String recipientFullName, Location loc, Integer paid_wait_minutes) {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("order_id", orderId);
        dataIntent.putExtra("address_id", addressId);
        dataIntent.putExtra("courier_location", loc);
        dataIntent.putExtra("paid_wait_minutes", paid_wait_minutes);

        CameraActivity.start(activity, 101, recipientFullName, PhotoType.CHECKIN, dataIntent);
    }

    /**
     * Sends the same extras as startCheckInCamera, but to the hand-signature screen together with
     * the flow type; no request code is passed from here.
     */
    public void startCheckInPhotoFlow(AppCompatActivity activity, String orderId, String addressId, String recipientFullName,
                                      String checkInPhotoFlowType, Location loc, Integer paid_wait_minutes) {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("order_id", orderId);
        dataIntent.putExtra("address_id", addressId);
        dataIntent.putExtra("courier_location", loc);
        dataIntent.putExtra("paid_wait_minutes", paid_wait_minutes);

        BaseSignatureActivity.startHandSignature(activity, recipientFullName, checkInPhotoFlowType, dataIntent);
    }

    /**
     * Makes the same three-way decision as the other check-in error handlers; checkInToAddress
     * uses it for the simple check-in.
     */
    private void showCheckInFailure(AppCompatActivity activity, Throwable e) throws Exception {
        boolean isOfflineRequest = false;
        boolean offlineRequestCanBeResent = false;
        ApiErrorCode offlineRequestApiErrorCode = ApiErrorCode.UNKNOWN_ERROR;
        if (e instanceof OfflineRequestException) {
            isOfflineRequest = true;
            OfflineRequestException exception = (OfflineRequestException) e;
            offlineRequestCanBeResent = exception.getCanBeResent();
            offlineRequestApiErrorCode = exception.getApiErrorCode();
        }
        if (isOfflineRequest && offlineRequestCanBeResent) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle(R.string.error);
            builder.setMessage(R.string.checkin_queued);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, null);
            builder.build().show(activity);
            for (OrderDetailsCallbacks listener : getListeners()) {
                listener.onDataRefreshed();
            }
        } else if (offlineRequestApiErrorCode == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            showTooFarDialog(activity);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle(R.string.error);
            builder.setMessage(R.string.checkin_failed);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, null);
            builder.build().show(activity);
        }
    }

    @SuppressLint("CheckResult")
    public void startCodeCheckIn(final AppCompatActivity activity, final Order order, final String addressId, Location loc, Integer paid_wait_minutes) {
        Log.logDebug("start code checkin  addressId:  " + addressId);
        checkInProvider.dispatchSmsCode(order.getId(), addressId)
            .observeOn(schedulers.Schedulers.mainThread())
            .compose(new DelayedProgressCompletableDialogTransformer(activity))
            .subscribe(
                () -> startManualCheckIn(activity, order, addressId, loc, paid_wait_minutes),
                throwable -> showCodeSendError(activity, order, addressId, loc, paid_wait_minutes, throwable)
            );
    }

    private void startManualCheckIn(AppCompatActivity activity, Order order, String addressId, Location loc, Integer paidWaitMinutes) throws Exception {
        launchManualCodeCheckIn(activity, order, addressId, loc, paidWaitMinutes);
    }

    private void launchManualCodeCheckIn(AppCompatActivity activity, Order order, String addressId, Location loc, Integer paidWaitMinutes) {
        Intent mcciIntent = ManualCodeCheckInActivity.Companion.createIntent(activity, order.getId(), addressId, loc, paidWaitMinutes);
        activity.startActivityForResult(mcciIntent, 124);
    }

    /**
     * TOO_MANY and TOO_OFTEN errors show a warning whose positive option still opens manual code
     * entry and whose negative option only closes it. Other errors show a single OK: NETWORK_ERROR
     * gets the no-internet text, and everything else gets the cannot-send text, including non-API
     * errors, where primaryCode stays null.
     */
    private void showCodeSendError(final AppCompatActivity activity, final Order order, final String addressId,
                                   Location location, Integer paidWaitMinutes, Throwable throwable)
        throws Exception {

        ApiErrorCode primaryCode = null;
        if (throwable instanceof ApiException) {
            primaryCode = ((ApiException) throwable).getError().getPrimaryCode();
        }

        if (primaryCode == ApiErrorCode.TOO_MANY_SEND_CHECKIN_CODE) {
            AlertDialogUtilsKt.showAlertDialogWithButtons(
                activity,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.WarningIcon.INSTANCE,
                null,
                activity.getString(R.string.manual_code_check_in_too_many_send_checkin_code_preliminarily_msg),
                new AlertOption(
                    activity.getString(R.string.manual_code_check_in_too_many_send_checkin_code_preliminarily_positive),
                    AlertOption.OptionStyle.SecondaryStyle.INSTANCE,
                    () -> retryCheckInAfterTooMany(activity, order, addressId, location, paidWaitMinutes)
                ),
                new AlertOption(
                    activity.getString(R.string.manual_code_check_in_too_many_send_checkin_code_preliminarily_negative),
                    AlertOption.OptionStyle.SecondaryButtonStyle.INSTANCE
                ),
                false
            );
        } else if (primaryCode == ApiErrorCode.TOO_OFTEN_SEND_CHECKIN_CODE) {
            AlertDialogUtilsKt.showAlertDialogWithButtons(
                activity,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.WarningIcon.INSTANCE,
                null,
                activity.getString(R.string.manual_code_check_in_too_often_send_checkin_code_preliminarily_msg),
                new AlertOption(
                    activity.getString(R.string.manual_code_check_in_too_often_send_checkin_code_preliminarily_positive),
                    AlertOption.OptionStyle.SecondaryStyle.INSTANCE,
                    () -> retryCheckInAfterTooOften(activity, order, addressId, location, paidWaitMinutes)
                ),
                new AlertOption(
                    activity.getString(R.string.manual_code_check_in_too_often_send_checkin_code_preliminarily_negative),
                    AlertOption.OptionStyle.SecondaryButtonStyle.INSTANCE
                ),
                false
            );
        } else {
            int messageId = primaryCode == ApiErrorCode.NETWORK_ERROR ?
                R.string.generic_no_internet : R.string.manual_code_check_in_cannot_send_code;
            AlertDialogUtilsKt.showAlertDialogWithButtons(
                activity,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.ErrorIcon.INSTANCE,
                null,
                activity.getString(messageId),
                new AlertOption(
                    activity.getString(R.string.ok),
                    AlertOption.OptionStyle.SecondaryStyle.INSTANCE
                ),
                null,
                false
            );
        }
    }

    /**
     * Returns Unit so it can serve as the Kotlin Function0 of an AlertOption; the too-often
     * variant below works the same way.
     */
    private Unit retryCheckInAfterTooMany(
        AppCompatActivity activity,
        Order order,
        String addressId,
        Location location,
        Integer paidWaitMinutes
    ) {
        launchManualCodeCheckIn(activity, order, addressId, location, paidWaitMinutes);
        return Unit.INSTANCE;
    }

    private Unit retryCheckInAfterTooOften(
        AppCompatActivity activity,
        Order order,
        String addressId,
        Location location,
        Integer paidWaitMinutes
    ) {
        launchManualCodeCheckIn(activity, order, addressId, location, paidWaitMinutes);
        return Unit.INSTANCE;
    }

    /**
     * Simple check-in: the progress dialog is closed in doFinally, success goes to
     * onCheckInSuccess and failure to showCheckInFailure.
     */
    public void checkInToAddress(final AppCompatActivity activity, final Order order, final Address address, Location location, Integer paid_wait_minutes) {
        final Dialog dialog = DProgressDialog.show(activity, null, activity.getString(R.string.please_wait));
        checkInProvider.checkInSimple(order.getId(), address, location, paid_wait_minutes)
            .observeOn(schedulers.Schedulers.mainThread())
            .doFinally(dialog::dismiss)
            .subscribe(
                loadedOrder -> onCheckInSuccess(address, activity, loadedOrder),
                throwable -> showCheckInFailure(activity, throwable)
            ).isDisposed();
    }

    public void openCheckInIssues(final AppCompatActivity activity, String orderId, String addressId, Location location) {
        CheckInIssuesActivity.start(activity, orderId, addressId, location);
    }

    /** Simple check-in of the point (check-in type SIMPLE). */
    public void openOrderCheckIn(AppCompatActivity activity, Order order, Address address, Location location, Integer paidWaitMinutes) {
        checkInToAddress(activity, order, address, location, paidWaitMinutes);
    }

    /** Check-in through the signature flow (check-in type SIGNATURE). */
    public void openCheckInForm(AppCompatActivity activity, String orderId, String addressId, String recipientFullName,
                                String checkInPhotoFlowType, Location location, Integer paidWaitMinutes) {
        startCheckInPhotoFlow(activity, orderId, addressId, recipientFullName, checkInPhotoFlowType, location, paidWaitMinutes);
    }

    /** Check-in with a photo of the delivery (check-in type PHOTO). */
    public void openPhotoCapture(AppCompatActivity activity, String orderId, String addressId, String recipientFullName,
                                 Location location, Integer paidWaitMinutes) {
        startCheckInCamera(activity, orderId, addressId, recipientFullName, location, paidWaitMinutes);
    }

    /** Check-in with the recipient's SMS code (check-in type CODE). */
    public void openSignatureCapture(AppCompatActivity activity, Order order, String addressId, Location location, Integer paidWaitMinutes) {
        startCodeCheckIn(activity, order, addressId, location, paidWaitMinutes);
    }

    /** The back payment block's "take photo" button. */
    public void openCheckInHelp(AppCompatActivity activity) {
        pickBackpaymentPhoto(activity);
    }

    public void pickBackpaymentPhoto(AppCompatActivity activity) {
        pickPhoto(activity, PhotoType.BACKPAYMENT);
    }

    public void pickCodPhoto(AppCompatActivity activity) {
        pickPhoto(activity, PhotoType.COD);
    }

    /**
     * Maps the photo type to request codes: BACKPAYMENT uses 102 for the camera and 103 for the
     * gallery, and any other type uses 121 and 122. The user picks the source first, and
     * onActivityResult later routes the code to the matching upload.
     */
    public void pickPhoto(AppCompatActivity activity, PhotoType photoType) {
        int pipActivityMessage = photoType == PhotoType.BACKPAYMENT
            ? 102
            : 121;

        int imagePickIntentMessage = photoType == PhotoType.BACKPAYMENT
            ? 103
            : 122;

        AlertDialogUtilsKt.showPhotoSourceChoice(activity, (PhotoSource photoSource) ->
            openPhotoSource(activity, pipActivityMessage, photoType, imagePickIntentMessage, photoSource)
        );
    }

    /**
     * The camera gets no recipient name and no data intent; gallery picking goes through
     * BitmapLoader. Returns Unit so it fits the Kotlin lambda of showPhotoSourceChoice.
     */
    private static Unit openPhotoSource(AppCompatActivity activity, int pipActivityMessage, PhotoType photoType, int imagePickIntentMessage, PhotoSource photoSource) {
        switch (photoSource) {
            case CAMERA:
                CameraActivity.start(activity, pipActivityMessage, null, photoType, null);
                break;
            case GALLERY:
                BitmapLoader.pickFromGallery(activity, imagePickIntentMessage);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Encodes the bitmap to bytes and uploads it for the order with the last known location; the
     * progress dialog closes in doFinally.
     */
    private void uploadBackpaymentPhoto(final AppCompatActivity activity, final Order order, final Bitmap image) {
        final Dialog dialog = DProgressDialog.show(activity, null, activity.getString(R.string.please_wait));
        checkInProvider.uploadBackpaymentPhoto(order.getId(), locationTracking.getLastLocation(), BitmapCodec.toBytes(image))
            .observeOn(schedulers.Schedulers.mainThread())
            .doFinally(dialog::dismiss)
            .subscribe(
                ApiTemplates -> onBackpaymentUploaded(activity, ApiTemplates),
                throwable -> showBackpaymentError(activity, throwable)
            ).isDisposed();
    }

    /**
     * Without server content a fixed completion dialog is shown. Otherwise the server's message
     * replaces it through showCheckInMessage, which skips showing once the activity state is
     * saved.
     */
    private void onBackpaymentUploaded(AppCompatActivity activity, ValueBox<CheckInResponse.Components> templates) throws Exception {
        if (templates.getValue() == null) {
            AlertDialogBuilder messageBuilder = new AlertDialogBuilder(activity);
            messageBuilder.setMessage(R.string.backpayment_complete);
            messageBuilder.setCancelable(false);
            messageBuilder.setPositiveButton(R.string.ok, null);
            messageBuilder.build().show(activity);
        } else {
            showCheckInMessage(activity, templates.getValue());
        }
    }

    /**
     * Non-API failures get UNKNOWN_ERROR, so code.equals is never called on null. Only
     * COURIER_PAYMENT_PHOTO_IS_INVALID has its own text, about the photo not showing a receipt;
     * every other code gets the back payment failure text.
     */
    private static void showBackpaymentError(AppCompatActivity activity, Throwable throwable) throws Exception {
        ApiErrorCode code = throwable instanceof ApiException
            ? ((ApiException) throwable).getError().getPrimaryCode()
            : null;
        if (code == null) {
            code = ApiErrorCode.UNKNOWN_ERROR;
        }

        AlertDialogBuilder messageBuilder = new AlertDialogBuilder(activity);
        messageBuilder.setTitle(R.string.error);
        if (code.equals(ApiErrorCode.COURIER_PAYMENT_PHOTO_IS_INVALID)) {
            messageBuilder.setMessage(R.string.error_photo_does_not_depict_receipt);
        } else {
            messageBuilder.setMessage(R.string.backpayment_failed);
        }
        messageBuilder.setCancelable(false);
        messageBuilder.setPositiveButton(R.string.ok, null);
        messageBuilder.build().show(activity);
    }

    /**
     * Same flow as uploadBackpaymentPhoto, but through uploadCodPaymentPhoto and with the COD
     * completion and failure texts.
     */
    private void uploadCodPhoto(final AppCompatActivity activity, final Order order, final Bitmap image) {
        final Dialog dialog = DProgressDialog.show(activity, null, activity.getString(R.string.please_wait));
        checkInProvider.uploadCodPaymentPhoto(order.getId(), locationTracking.getLastLocation(), BitmapCodec.toBytes(image))
            .observeOn(schedulers.Schedulers.mainThread())
            .doFinally(dialog::dismiss)
            .subscribe(
                ApiTemplates -> onCodUploaded(activity, ApiTemplates),
                throwable -> showCodError(activity, throwable)
            ).isDisposed();
    }

    private void onCodUploaded(AppCompatActivity activity, ValueBox<CheckInResponse.Components> templates) throws Exception {
        if (templates.getValue() == null) {
            AlertDialogBuilder messageBuilder = new AlertDialogBuilder(activity);
            messageBuilder.setMessage(R.string.cod_complete);
            messageBuilder.setCancelable(false);
            messageBuilder.setPositiveButton(R.string.ok, null);
            messageBuilder.build().show(activity);
        } else {
            showCheckInMessage(activity, templates.getValue());
        }
    }

    /**
     * Mirrors showBackpaymentError; only the fallback message differs, using the COD failure text.
     */
    private static void showCodError(AppCompatActivity activity, Throwable throwable) throws Exception {
        ApiErrorCode code = throwable instanceof ApiException
            ? ((ApiException) throwable).getError().getPrimaryCode()
            : null;
        if (code == null) {
            code = ApiErrorCode.UNKNOWN_ERROR;
        }

        AlertDialogBuilder messageBuilder = new AlertDialogBuilder(activity);
        messageBuilder.setTitle(R.string.error);
        if (code.equals(ApiErrorCode.COURIER_PAYMENT_PHOTO_IS_INVALID)) {
            messageBuilder.setMessage(R.string.error_photo_does_not_depict_receipt);
        } else {
            messageBuilder.setMessage(R.string.cod_failed);
        }
        messageBuilder.setCancelable(false);
        messageBuilder.setPositiveButton(R.string.ok, null);
        messageBuilder.build().show(activity);
    }

    /**
     * Signature check-in for the 123 result. It sends the address, location, recipient details,
     * paid waiting minutes and image bytes, then passes success to onAddressCheckInSuccess and
     * failure to showCheckInError.
     */
    private void submitDeliveryCheckIn(final AppCompatActivity activity,
                                       final Bitmap bitmap,
                                       final Order order,
                                       final String addressId,
                                       final String recipientPosition,
                                       String recipientFullName,
                                       Location loc,
                                       Integer paid_wait_minutes) {
        final Dialog dialog = DProgressDialog.show(activity, null, activity.getString(R.string.please_wait));

        checkInProvider.checkInWithSignature(
            order.getId(),
            order.getAddress(addressId),
            loc,
            recipientPosition,
            recipientFullName,
            paid_wait_minutes,
            BitmapCodec.toBytes(bitmap)
        ).observeOn(schedulers.Schedulers.mainThread()).doFinally(dialog::dismiss)
            .subscribe(
                loadedOrder -> onAddressCheckInSuccess(order, addressId, activity, loadedOrder),
                throwable -> showCheckInError(activity, throwable)
            ).isDisposed();
    }

    /**
     * Tells listeners the address is completed, passing whether server content arrived, and then
     * shows that content if any.
     */
    private void onAddressCheckInSuccess(Order order,
                                          String addressId,
                                          AppCompatActivity activity,
                                          ValueBox<CheckInResponse.Components> loadedOrder)
        throws Exception {
        for (OrderDetailsCallbacks listener : getListeners()) {
            listener.onAddressCompleted(order.getAddress(addressId), loadedOrder.getValue() != null);
        }

        showCheckInMessage(activity, loadedOrder.getValue());
    }

    /**
     * Photo check-in for the 101 result through checkInWithPhoto. The request shape matches the
     * signature path, but success goes to onCheckInWithPhotoSuccess.
     */
    private void submitCheckInWithPhoto(final AppCompatActivity activity,
                                        final Order order,
                                        final String addressId,
                                        final Bitmap bitmap,
                                        final String recipientPosition,
                                        String recipientFullName,
                                        Location loc,
                                        Integer paid_wait_minutes) {
        final Dialog dialog = DProgressDialog.show(activity, null, activity.getString(R.string.please_wait));

        checkInProvider.checkInWithPhoto(
            order.getId(),
            order.getAddress(addressId),
            loc,
            recipientPosition,
            recipientFullName,
            paid_wait_minutes,
            BitmapCodec.toBytes(bitmap)
        ).observeOn(schedulers.Schedulers.mainThread()).doFinally(dialog::dismiss)
            .subscribe(
                loadedOrder -> onCheckInWithPhotoSuccess(order, addressId, activity, loadedOrder),
                throwable -> showCheckInWithPhotoError(activity, throwable)
            ).isDisposed();
    }

    /**
     * Runs the accept checks in order, and each ends in a dialog and a return when it applies:
     * missing vehicle, server deny reason, taking-mode confirmation, first-order warning. The
     * order is taken at once only when none of them applies. The courier must already be loaded,
     * since requireNonNull throws otherwise.
     */
    public void acceptOrder(AppCompatActivity activity, Order order, final OrderEvents.Source analyticsSource, Function1<Order, Unit> callback) {

        Courier courier = courierProvider.getCourier3();
        Objects.requireNonNull(courier);

        CourierTransportType transportType = vehicleProvider.getSelectedTransportType();

        // The vehicle check applies only under Country.RU, when the selected transport type
        // requires a vehicle and the courier has none. OK opens vehicle selection.
        if (country == Country.RU && transportType != null &&
            transportType.isVehicleRequired() && courier.getVehicles().isEmpty())
        {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessage(R.string.add_vehicle_dialog);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> openVehicleSelection(activity, dialog, which));
            builder.build().show(activity);
            return;
        }

        // A deny reason blocks acceptance. The code picks the title and button: COD debt offers a
        // top-up, while an unfinished COD order or any other code offers only OK. The reason text
        // is passed as the dialog body in a LinkableTextView.
        if (order.getDenyReason() != null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            final DenyReasonCode denyReasonCode = order.getDenyReasonCode();

            if (denyReasonCode == DenyReasonCode.COD_ORDERS_NOT_ALLOWED_FOR_COURIERS_WITH_COD_DEBT) {
                builder.setTitle(R.string.cannot_accept_title_cod_debt);
                builder.setPositiveButton(R.string.cannot_accept_positive_button_top_up, (dialog, which) -> openTopUp(activity, dialog, which));
            }
            else if (denyReasonCode == DenyReasonCode.COD_ORDERS_NOT_ALLOWED_FOR_COURIERS_WITH_COD_ORDER) {
                builder.setTitle(R.string.cannot_accept_title_incomplete_cod);
                builder.setPositiveButton(R.string.ok, null);
            }
            else {
                builder.setTitle(R.string.cannot_accept_title);
                builder.setPositiveButton(R.string.ok, null);
            }

            TextView listView = new LinkableTextView(activity);
            listView.setText(order.getDenyReason());
            listView.setTextColor(activity.getResources().getColor(R.color.text_dark_gray));
            new DAlertDialog(activity, builder.build(), listView).show();
            return;
        }

        // Taking mode asks for confirmation. Yes takes the order with openMainOnSuccess false, so
        // the success dialog's OK does not open the main screen.
        if (order.isTakingModeEnabled()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessage(R.string.taking_mode_order_warning_alert_text);
            builder.setTitle(R.string.taking_mode_order_warning_alert_title);
            builder.setPositiveButton(R.string.yes, (dialog, which) -> acceptTakingOrder(activity, order, analyticsSource, callback, dialog, which));
            builder.setNegativeButton(R.string.no, null);
            builder.build().show(activity);
            return;
        }

        // The first-order path passes openMainOnSuccess true, like the direct path below; only the
        // taking-mode path passes false.
        if (isFirstOrder(courier)) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessage(R.string.first_order_accept_warning_text);
            builder.setTitle(R.string.first_order_accept_warning_title);
            builder.setPositiveButton(R.string.accept, (dialog, which) -> acceptFirstOrder(activity, order, analyticsSource, callback, dialog, which));
            builder.setNegativeButton(R.string.cancel, null);
            builder.build().show(activity);
            return;
        }

        acceptOrderWithLocation(activity, order, true, analyticsSource, callback);
    }

    private void acceptTakingOrder(AppCompatActivity activity, Order order, OrderEvents.Source analyticsSource, Function1<Order, Unit> callback, DialogInterface dialog, int which) {
        acceptOrderWithLocation(activity, order, false, analyticsSource, callback);
    }

    private static void openTopUp(AppCompatActivity activity, DialogInterface dialog, int idx) {
        TopUpBalanceActivity.start(activity, TopUpEvents.Source.ORDER_DETAILS);
    }

    private static void openVehicleSelection(AppCompatActivity activity, DialogInterface dialog, int idx) {
        SelectVehicleActivity.start(activity);
    }

    /**
     * True only when the config enables the warning and the courier's total order count is exactly
     * 0.
     */
    private boolean isFirstOrder(Courier courier) {
        boolean isWarningEnabled = appConfig.getClientConfig().isFirstOrderWarningEnabled();
        if (!isWarningEnabled) {
            return false;
        }
        return courier.getStatistics().getTotalOrdersCount() == 0;
    }

    private void acceptFirstOrder(AppCompatActivity activity, Order order, OrderEvents.Source analyticsSource, Function1<Order, Unit> callback, DialogInterface dialog, int which) {
        acceptOrderWithLocation(activity, order, true, analyticsSource, callback);
    }

    @SuppressLint("CheckResult")
    private void acceptOrderWithLocation(final AppCompatActivity activity, Order order,
                                         final boolean openMainOnSuccess,
                                         final OrderEvents.Source analyticsSource,
                                         Function1<Order, Unit> callback) {
        // The take request is flagged as coming from an autoclicker only when accessibility is
        // enabled and the detector is currently detecting.
        boolean acceptedByAutoClicker = autoclickerDetector.isAccessibilityEnabled(activity) &&
            autoclickerDetector.isDetecting();
        Location lastLocation = locationTracking.getLastLocation();
        Double lat = null;
        Double lon = null;
        if (lastLocation != null) {
            lat = lastLocation.getLatitude();
            lon = lastLocation.getLongitude();
        }

        // This progress dialog is not closed by doFinally; onOrderAccepted and showAcceptError
        // each dismiss it themselves.
        final DProgressDialog dialog = DProgressDialog.show(activity, null, activity.getString(R.string.please_wait));

        TakeOrderRequest body = new TakeOrderRequest(order.getId(), lat, lon, acceptedByAutoClicker);
        // andThen waits for awaitOrderIsActive after take completes, so success is reported only
        // once the order is seen as active. A failure in either step reaches showAcceptError.
        orderApi.take(body)
            .andThen(OrderProviderContractExtKt.awaitOrderIsActive(orderProvider, order.getId()))
            .observeOn(schedulers.Schedulers.mainThread())
            .subscribe(
                () -> onOrderAccepted(analyticsSource, dialog, order, activity, openMainOnSuccess, callback),
                throwable -> showAcceptError(dialog, activity, throwable)
            );
    }

    /**
     * Logs the acceptance, closes the progress dialog and shows the success text, or the
     * taking-mode text for such orders. It then refreshes the active and MIXED lists and invokes
     * the caller's callback with the order object it was given. The OK option opens the main
     * screen only when openMainOnSuccess is true.
     */
    private void onOrderAccepted(OrderEvents.Source analyticsSource, DProgressDialog dialog,
                                 Order order, AppCompatActivity activity, boolean openMainOnSuccess,
                                 Function1<Order, Unit> callback) throws Exception {
        Analytics.logEvent(new OrderAcceptedEvent(analyticsSource));

        dialog.dismiss();

        int successString = R.string.accept_complete;
        if (order.isTakingModeEnabled()) {
            successString = R.string.taking_mode_after_order_warning;
        }
        AlertDialogUtilsKt.showAlertDialogWithCallbacks(
            activity,
            AlertStyle.POPUP_DIALOG,
            AlertIcon.SuccessIcon.INSTANCE,
            null,
            activity.getString(successString),
            new AlertOption(
                activity.getString(R.string.ok),
                AlertOption.OptionStyle.PrimaryButtonStyle.INSTANCE,
                () -> acceptAfterWarning(openMainOnSuccess, activity)
            ),
            null,
            false,
            OrderActionsPresenter::noOpUnit,
            OrderActionsPresenter::noOpUnit
        );

        orderListProvider.observeActiveItems();
        orderListProvider
            .observeItemsForMode(OrderListItemsMode.MIXED, OrdersUpdateContext.AUTO_BY_UI);
        // The courier is read again after acceptance. A total count still at 0 logs
        // FirstOrderAccepted, and a null courier skips the event.
        Courier courier = courierProvider.getCourier3();
        if (courier != null && courier.getStatistics().getTotalOrdersCount() == 0) {
            Analytics.logEvent(new FirstOrderAccepted(analyticsSource));
        }

        callback.invoke(order);
    }

    /**
     * Used as the OK action of the success popup; returns Unit for the Kotlin Function0.
     */
    private static Unit acceptAfterWarning(boolean openMainOnSuccess, AppCompatActivity activity) {
        if (openMainOnSuccess) {
            MainActivity.start(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Shared Kotlin-compatible no-op for popup options and dismissal callbacks.
     */
    private static Unit noOpUnit() {
        return Unit.INSTANCE;
    }

    /**
     * The first matching code in this order wins: for example, codes holding both
     * ORDER_NOT_AVAILABLE and NETWORK_ERROR show the not-available text. Non-API errors and
     * unmatched codes show accept_failed in an error snackbar.
     */
    private static void showAcceptError(DProgressDialog dialog, AppCompatActivity activity, Throwable throwable) throws Exception {
        dialog.dismiss();

        int errorString = R.string.accept_failed;
        if (throwable instanceof ApiException) {
            final ApiError apiError = ((ApiException) throwable).getError();

            if (apiError.getErrorCodes().contains(ApiErrorCode.INVALID_PARAMETERS)) {
                errorString = R.string.accept_failed_invalid_parameters;
            } else if (apiError.getErrorCodes().contains(ApiErrorCode.ORDER_NOT_AVAILABLE)) {
                errorString = R.string.accept_failed_not_available;
            } else if (apiError.getErrorCodes().contains(ApiErrorCode.ORDER_CANNOT_ACCEPT_BY_DEDICATED_COURIER)) {
                errorString = R.string.accept_failed_cannot_accept_by_dedicated_courier;
            } else if (apiError.getErrorCodes().contains(ApiErrorCode.ORDER_AUTOCLICKER_FORBIDDEN)) {
                errorString = R.string.accept_failed_bidding_by_auto_clicker;
            } else if (apiError.getErrorCodes().contains(ApiErrorCode.ORDER_DENIED_BY_ACCEPT_TESTER)) {
                errorString = R.string.accept_failed_denied_by_accept_tester;
            } else if (apiError.getErrorCodes().contains(ApiErrorCode.NETWORK_ERROR)) {
                errorString = R.string.generic_network_error;
            }
        }

        SnackbarPlus.show(activity, SnackbarPlus.Style.ERROR, activity.getString(errorString));
    }

    /**
     * Converts a server template into display text with short date and interval formats. When the
     * factory returns null, the empty string is returned.
     */
    private CharSequence formatTemplate(ApiTemplateDto template) {
        ApiTemplate di = ApiTemplateFactory.create(template);
        CharSequence cs = "";
        if (di != null) {
            cs = templateFormatter.format(di, DateFormatter.Format.DATE_SHORT, DateFormatter.IntervalFormat.SHORT);
        }
        return cs;
    }

    /**
     * toStandardMinutes drops the remainder, so 14 min 50 s becomes 14. That count then picks one
     * of the three minute resources through formatQuantity.
     */
    private String formatWaitingMinutes(Duration duration) {
        int minutes = (int) duration.toStandardMinutes().getMinutes();
        return stringResources.formatQuantity(minutes, R.string.minutes_1, R.string.minutes_2_4, R.string.minutes_5_0);
    }
}
