/*
 * Sets a NumberFragment's phoneFormatUtils field to the given PhoneFormatUtils by direct
 * assignment, as a static helper with no state of its own.
 */
package com.zenberel.delivery.ui.authorization.number;

import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils;

public final class NumberFragmentMembersInjector {
  /**
   * @see NumberFragment#phoneFormatUtils
   */
  public static void injectPhoneFormatter(NumberFragment instance,
      PhoneFormatUtils phoneFormatUtils) {
    instance.phoneFormatUtils = phoneFormatUtils;
  }
}
