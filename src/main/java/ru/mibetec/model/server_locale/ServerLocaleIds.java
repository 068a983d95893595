package ru.mibetec.model.server_locale;

public final class ServerLocaleIds {
  /**
   * Compile-time constant: readers inline it, so changes need them recompiled.
   */
  public static final int titleRes = 2131689968;
}
