package ru.mibetec.model.order.local;

/**
 * Possible statuses order can have related to its abandon status.
 */
public enum OrderAbandonStatus {
  /**
   * Declaration order sets the ordinal values, so reordering changes ordinal and compareTo
   * results.
   */
  CRITICAL,
  WARNING,
  NORMAL
}
