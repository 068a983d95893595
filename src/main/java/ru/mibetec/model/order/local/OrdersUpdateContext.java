/*
 * Lists the causes of an orders refresh, each with a lowercase label read through getLabel.
 */
package ru.mibetec.model.order.local;

public enum OrdersUpdateContext {
  /**
   * Each label is the constant name in lower case, for example AUTO_BY_PUSH has the label
   * "auto_by_push".
   */
  MANUAL_BY_COURIER("manual_by_courier"),
  MANUAL_FROM_MAP("manual_from_map"),
  AUTO_BY_UI("auto_by_ui"),
  AUTO_BY_PUSH("auto_by_push"),
  AUTO_BY_INTERVAL("auto_by_interval");

  String label;

  OrdersUpdateContext(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
