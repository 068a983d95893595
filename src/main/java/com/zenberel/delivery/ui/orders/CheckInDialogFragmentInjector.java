/*
 * Copies a Strings instance into a CheckInDialogFragment's strings field, for member injection.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.base.resource.strings.Strings;

public final class CheckInDialogFragmentInjector {
  public static void injectStringResources(
      CheckInDialogFragment instance, Strings strings) {
    instance.strings = strings;
  }
}
