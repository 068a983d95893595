/*
 * Stores a Strings instance into a DeferredRatingChangeDialogFragment's strings field, with no
 * null check.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.base.resource.strings.Strings;

public final class DeferredRatingChangeDialogFragmentInjector {
  public static void setResourceStrings(
      DeferredRatingChangeDialogFragment instance, Strings strings) {
    instance.strings = strings;
  }
}
