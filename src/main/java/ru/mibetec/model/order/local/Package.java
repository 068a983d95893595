/*
 * Serializable package of an order, filled from a JSON object whose keys are all optional.
 */
package ru.mibetec.model.order.local;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Package implements Serializable {

  private static final long serialVersionUID = 7800075867373261404L;

  /**
   * A field whose key is missing or JSON null keeps its Java default: null for the strings, 0 for
   * itemsCount and 0.0 for itemPaymentAmount.
   */
  private String wareCode;
  private String description; //описание
  private int itemsCount; //количество мест
  private double itemPaymentAmount;

  /**
   * Each key is checked with isNull before it is read, so missing keys never reach json.get. For
   * example, {"items_count": 3} yields wareCode null, description null, itemsCount 3 and
   * itemPaymentAmount 0.0.
   */
  public Package(JSONObject json) throws JSONException {
    if (!json.isNull("ware_code")) {
      wareCode = JsonUtils.asString(json.get("ware_code"));
    }
    if (!json.isNull("description")) {
      description = JsonUtils.asString(json.get("description"));
    }
    if (!json.isNull("items_count")) {
      itemsCount = JsonUtils.asInt(json.get("items_count"));
    }
    if (!json.isNull("item_payment_amount")) {
      itemPaymentAmount = JsonUtils.asDouble(json.get("item_payment_amount"));
    }
  }

  public String getDescription() {
    return description;
  }

  public double getItemPaymentAmount() {
    return itemPaymentAmount;
  }

  public int getItemsCount() {
    return itemsCount;
  }

  public String getWareCode() {
    return wareCode;
  }
}
