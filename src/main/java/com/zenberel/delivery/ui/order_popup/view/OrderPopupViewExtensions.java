/*
 * An empty final class with no members that cannot be subclassed.
 */
package com.zenberel.delivery.ui.order_popup.view;

public final class OrderPopupViewExtensions {}
