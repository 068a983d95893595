/*
 * Gives the order transactions fragment its invoice provider and string resources by direct field
 * assignment; the two methods are independent, and a repeat call overwrites the field with the
 * newer value.
 */
package com.zenberel.delivery.ui.orders.transactions;

import com.zenberel.delivery.model.order.invoices.InvoiceProvider;

import ru.mibetec.base.resource.strings.Strings;

public final class OrderDetailsTransactionsFragmentInjector {
	public static void injectInvoiceProvider(OrderDetailsTransactionsFragment injectionTarget, InvoiceProvider invoiceProvider) {
		injectionTarget.invoiceProvider = invoiceProvider;
	}

	public static void injectStringResources(OrderDetailsTransactionsFragment injectionTarget, Strings strings) {
		injectionTarget.strings = strings;
	}
}
