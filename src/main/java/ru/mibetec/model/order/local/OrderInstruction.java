/*
 * Immutable, serializable instruction made of HTML text and an importance flag, usually parsed
 * from JSON where both keys may be missing.
 */
package ru.mibetec.model.order.local;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

/**
 * Instruction attached to an order.
 */
public class OrderInstruction implements Serializable {

  /**
   * Fixed so serialized instructions stay readable while the fields stay compatible.
   */
  private static final long serialVersionUID = -8137544615950734709L;

  /**
   * Is it an important instruction or not.
   */
  private final boolean isImportant;
  /**
   * HTML body of the instruction; null when fromJson finds content_html missing or null.
   */
  private final String contentHtml;

  public OrderInstruction(String contentHtml, boolean isImportant) {
    this.isImportant = isImportant;
    this.contentHtml = contentHtml;
  }

  /**
   * isNull is true both for a missing key and for a JSON null. So {"is_important": true} gives
   * contentHtml null and isImportant true, and {} gives null and false.
   */
  public static OrderInstruction fromJson(JSONObject json) throws JSONException {
    String contentHtml = !json.isNull("content_html") ? JsonUtils.asString(json.get("content_html")) : null;
    boolean isImportant = !json.isNull("is_important") ? JsonUtils.asBoolean(json.get("is_important")) : false;

    return new OrderInstruction(contentHtml, isImportant);
  }

  public String getContentHtml() {
    return contentHtml;
  }

  public boolean isImportant() {
    return isImportant;
  }
}
