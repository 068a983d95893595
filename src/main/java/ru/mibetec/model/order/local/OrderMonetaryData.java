package ru.mibetec.model.order.local;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

/**
 * Money amounts for an order, parsed from JSON. Every field starts at BigDecimal.ZERO, so an
 * absent or null key leaves zero, never null.
 */
public class OrderMonetaryData implements Serializable {

  private static final long serialVersionUID = -5249531155269258199L;

  /**
   * Общая стоимость (по прайс-листу), которую мы выставляем клиенту
   */
  private BigDecimal totalCost = BigDecimal.ZERO;
  /**
   * Заработок в валюте деталей (с учётом промо-кодов)
   */
  private BigDecimal detailCurrencyEarnings = BigDecimal.ZERO;
  /**
   * Сумма клиентских списаний, зачисленная на баланс
   */
  private BigDecimal detailCurrencyToBalance = BigDecimal.ZERO;
  /**
   * Сумма к оплате наличными
   */
  private BigDecimal detailCurrencyCourierCodPayment = BigDecimal.ZERO;
  /**
   * Сумма к выплате наличными
   */
  private BigDecimal backpaymentAmount = BigDecimal.ZERO;
  /**
   * Заработок в списании + списание в валюте деталей
   */
  private BigDecimal detailCurrencyFromClient = BigDecimal.ZERO;
  /**
   * Бюджет к оплате
   */
  @Deprecated private BigDecimal detailCurrencyCommission = BigDecimal.ZERO;
  /**
   * Сумма к оплате за заказ
   */
  @Deprecated private BigDecimal detailCurrencyCommissionToPay = BigDecimal.ZERO;
  /**
  * The amount of money that should be blocked on courier's account.
  */
  private BigDecimal detailCurrencyToHold = BigDecimal.ZERO;
  private BigDecimal detailCurrencyFromClientForDelivery = BigDecimal.ZERO;
  /**
   * The amount to be paid for the service in details currency.
   */
  private BigDecimal detailCurrencyFromClientForService = BigDecimal.ZERO;
  /**
  * Заработок в РС
  */
  private BigDecimal onDemandCurrencyEarnings = BigDecimal.ZERO;
  /**
  * заработок в в кешбеках, баллах за РС
  */
  private BigDecimal onDemandPointsEarnings = BigDecimal.ZERO;
  /**
  * The purchase amount from store paid by a sender.
  */
  private BigDecimal buyoutAmount = BigDecimal.ZERO;
  /**
   * The amount for purchase from store taken from a sender (cash).
   */
  private BigDecimal takingAmount = BigDecimal.ZERO;

  /**
   * Each value is read as a double and turned into BigDecimal through its decimal string form, so
   * 0.1 stays 0.1 but precision is limited to a double. Whole numbers gain a scale: 100 becomes
   * 100.0, which equals() does not match against 100 or ZERO, so compare amounts with compareTo.
   */
  public OrderMonetaryData(JSONObject json) throws JSONException {
    // The key "list_currency" fills totalCost. Several keys differ from the field names, such as
    // "courier_cod_payment_amount" for detailCurrencyCourierCodPayment.
    if (!json.isNull("list_currency")) {
      totalCost = BigDecimal.valueOf(JsonUtils.asDouble(json.get("list_currency")));
    }
    if (!json.isNull("detail_currency_earnings")) {
      detailCurrencyEarnings = BigDecimal.valueOf(JsonUtils.asDouble(json.get("detail_currency_earnings")));
    }
    if (!json.isNull("detail_currency_to_balance")) {
      detailCurrencyToBalance = BigDecimal.valueOf(JsonUtils.asDouble(json.get("detail_currency_to_balance")));
    }
    if (!json.isNull("courier_cod_payment_amount")) {
      detailCurrencyCourierCodPayment = BigDecimal.valueOf(JsonUtils.asDouble(json.get("courier_cod_payment_amount")));
    }
    if (!json.isNull("backpayment_amount")) {
      backpaymentAmount = BigDecimal.valueOf(JsonUtils.asDouble(json.get("backpayment_amount")));
    }
    if (!json.isNull("detail_currency_from_client")) {
      // From here on, values are read with getString before conversion, while the keys above use
      // get.
      detailCurrencyFromClient = BigDecimal.valueOf(JsonUtils.asDouble(json.getString("detail_currency_from_client")));
    }
    if (!json.isNull("detail_currency_to_hold")) {
      detailCurrencyToHold = BigDecimal.valueOf(JsonUtils.asDouble(json.getString("detail_currency_to_hold")));
    }
    if (!json.isNull("detail_currency_from_client_for_delivery")) {
      detailCurrencyFromClientForDelivery = BigDecimal.valueOf(JsonUtils.asDouble(json.getString("detail_currency_from_client_for_delivery")));
    }
    if (!json.isNull("detail_currency_from_client_for_service")) {
      detailCurrencyFromClientForService = BigDecimal.valueOf(JsonUtils.asDouble(json.getString("detail_currency_from_client_for_service")));
    }
    if (!json.isNull("on_demand_currency_earnings")) {
      onDemandCurrencyEarnings = BigDecimal.valueOf(JsonUtils.asDouble(json.getString("on_demand_currency_earnings")));
    }
    if (!json.isNull("on_demand_points_earnings")) {
      onDemandPointsEarnings = BigDecimal.valueOf(JsonUtils.asDouble(json.getString("on_demand_points_earnings")));
    }
    if (!json.isNull("buyout_amount")) {
      buyoutAmount = BigDecimal.valueOf(JsonUtils.asDouble(json.getString("buyout_amount")));
    }
    if (!json.isNull("taking_amount")) {
      takingAmount = BigDecimal.valueOf(JsonUtils.asDouble(json.getString("taking_amount")));
    }
  }

  public BigDecimal getBackpaymentAmount() {
    return backpaymentAmount;
  }

  public BigDecimal getBuyoutAmount() {
    return buyoutAmount;
  }

  public BigDecimal getDetailCurrencyCourierCodPayment() {
    return detailCurrencyCourierCodPayment;
  }

  public BigDecimal getDetailCurrencyFromClient() {
    return detailCurrencyFromClient;
  }

  public BigDecimal getDetailCurrencyToHold() {
    return detailCurrencyToHold;
  }

  public BigDecimal getOnDemandCurrencyEarnings() {
    return onDemandCurrencyEarnings;
  }

  public BigDecimal getOnDemandPointsEarnings() {
    return onDemandPointsEarnings;
  }

  public BigDecimal getTakingAmount() {
    return takingAmount;
  }

  public BigDecimal getTotalCost() {
    return totalCost;
  }
}
