/*
 * Exposes the raw resource id of the server locale data as a constant.
 */
package ru.mibetec.model.server_locale;

import my.delivery.R;

public final class ServerLocaleIds {
  public static final int rawResId = R.raw.server_locales;
}
