/*
 * Static setters that put each collaborator into a field of OrderDetailsActivity, one setter per
 * field, so the activity can be wired from outside. Nothing is validated or copied: each call just
 * overwrites the field with the reference it gets. Several target names differ from their
 * parameters, such as appConfigProvider3, onboardingProvider2, locationTrackingProvider2,
 * orderListProvider2 and resourceStrings.
 */
package com.zenberel.delivery.ui.orders;

import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.onboarding.OnboardingSource;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.ui.order_bottom_button.OrderBottomButtonFactory;

import preview.OrderPreviewFactory;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.edit_order.EditOrderRepository;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order_list.OrderListProvider;

/**
 * Holds no state and has only static methods, so the setters can run in any order.
 */
final public class OrderDetailsInjector {
    public static void setAppConfigProvider(OrderDetailsActivity activity, AppConfigSource appConfigProvider) {
        activity.appConfigProvider3 = appConfigProvider;
    }

    public static void setOnboardingProvider(OrderDetailsActivity activity, OnboardingSource onboardingProvider) {
        activity.onboardingProvider2 = onboardingProvider;
    }

    public static void setCodPaymentProvider(OrderDetailsActivity activity, CodPaymentProvider codPaymentProvider) {
        activity.codPaymentProvider = codPaymentProvider;
    }

    /**
     * The primary contract provider goes into orderContractProvider and the secondary one into
     * contractProvider; swapping these calls swaps which field holds which.
     */
    public static void setPrimaryContractProvider(OrderDetailsActivity activity, ContractProvider contractProvider) {
        activity.orderContractProvider = contractProvider;
    }

    public static void setSecondaryContractProvider(OrderDetailsActivity activity, ContractProvider contractProvider) {
        activity.contractProvider = contractProvider;
    }

    public static void setEditOrderProvider(OrderDetailsActivity activity, EditOrderRepository editOrderProvider) {
        activity.editOrderProvider = editOrderProvider;
    }

    public static void setPushHandler(OrderDetailsActivity activity, GlobalPushHandlerContract pushHandler) {
        activity.pushHandler = pushHandler;
    }

    public static void setLocationTrackingProvider(OrderDetailsActivity activity, LocationTrackingProvider locationTrackingProvider) {
        activity.locationTrackingProvider2 = locationTrackingProvider;
    }

    public static void setOrderBottomButtonFactory(OrderDetailsActivity activity, OrderBottomButtonFactory actionButtonFactory) {
        activity.actionButtonFactory = actionButtonFactory;
    }

    public static void setOrderListProvider(OrderDetailsActivity activity, OrderListProvider orderListProvider) {
        activity.orderListProvider2 = orderListProvider;
    }

    public static void setPaidWaitingProvider(OrderDetailsActivity activity, PaidWaitingProvider paidWaitingProvider) {
        activity.paidWaitingProvider = paidWaitingProvider;
    }

    public static void setOrderPreviewFactory(OrderDetailsActivity activity, OrderPreviewFactory orderPreviewFactory) {
        activity.orderPreviewFactory = orderPreviewFactory;
    }

    /**
     * The string provider lands in the activity's resourceStrings field.
     */
    public static void setStringProvider(OrderDetailsActivity activity, Strings stringProvider) {
        activity.resourceStrings = stringProvider;
    }
}
