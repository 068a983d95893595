package ru.mibetec.model.order.local;

/**
 * It describes the ways order abandoning.
 */
public enum OrderAbandonMethod {
  DISPATCHER_REQUEST,
  AUTO,
  AUTO_FEE_FREE;

  /**
   * Converts a string to the matching value, ignoring case; returns null if none matches.
   */
  public static OrderAbandonMethod fromString(String value) {
    if (value == null) {
      return null;
    }

    // Matching ignores case, so "auto_fee_free" and "AUTO_FEE_FREE" both give AUTO_FEE_FREE.
    for (OrderAbandonMethod orderAbandonMethod : values()) {
      if (orderAbandonMethod.toString().toLowerCase().equalsIgnoreCase(value)) {
        return orderAbandonMethod;
      }
    }

    return null;
  }
}
