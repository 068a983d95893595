/*
 * Immutable value holding an abandon reason's text and numeric code, built from a JSON object or
 * directly.
 */
package ru.mibetec.model.order.local;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

/**
 * Reason for order abandoning.
 */
public class AbandonReason implements Serializable {

  /**
   * A fixed serialVersionUID keeps previously serialized instances readable while the class shape
   * stays compatible.
   */
  private static final long serialVersionUID = 6762203734507577682L;
  /**
   * Reason of order abandoning.
   */
  private final String reason;
  /**
   * Code for the abandoning reason.
   */
  private final int id;

  public AbandonReason(String reason, int id) {
    this.reason = reason;
    this.id = id;
  }

  /**
   * Reads "name" into reason and "reason_id" into id. JSONObject.get throws JSONException when
   * either key is absent.
   */
  public static AbandonReason fromJson(JSONObject json) throws JSONException {
    String reason = JsonUtils.asString(json.get("name"));
    int id = JsonUtils.asInt(json.get("reason_id"));
    return new AbandonReason(reason, id);
  }

  public int getId() {
    return id;
  }

  public String getReason() {
    return reason;
  }
}
