/*
 * Stores a Strings instance into an AbandonConfirmationDialogFragment's strings field, with no
 * null check.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.base.resource.strings.Strings;

public final class AbandonConfirmationDialogFragmentInjector {
  public static void setResourceStrings(
      AbandonConfirmationDialogFragment instance, Strings strings) {
    instance.strings = strings;
  }
}
