package ru.mibetec.model.order.local;

/**
 * Contains possible units for item count in order.
 */
public enum ItemCountUnit {
  PIECES,
  KILOGRAMS;

  /**
   * Returns enum value by string.
   */
  public static ItemCountUnit fromString(String value) {
    for (ItemCountUnit itemCountUnit : ItemCountUnit.values()) {
      if (itemCountUnit.toString().equalsIgnoreCase(value)) {
        return itemCountUnit;
      }
    }

    return null;
  }
}
