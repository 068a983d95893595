/*
 * Represents an amount as a whole base part and a minor bargain part, tied to a pair of Currency
 * units and the ratio between them. Arithmetic and comparison first fold both parts into one int
 * count of minor units; add, subtract and inverse then split the result back into two parts with
 * matching signs. Subclasses fix the currency pair and ratio and choose the separator and the
 * CurrencyFormat used for display. Instances are mutable: add and subtract change the two Value
 * objects in place.
 */
package com.zenberel.delivery.localization.money;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Класс значения в какой-нибудь валюте и связанные с ним функции
 */
public abstract class Money extends MoneyFormatter implements Serializable {
	private static final long serialVersionUID = -173366701135427703L;
	private final Currency baseCurrency;
	private final Currency bargainCurrency;
	private final int convertRatio;
	private Value baseValue;
	private Value bargainValue;

	/**
	 * Holds one part of the amount; add and subtract change it through setAmount while its
	 * currency stays fixed.
	 */
	public static class Value implements Serializable {
		private static final long serialVersionUID = -675565377221630109L;
		private final Currency currency;
		private int amount;

		public Value(int amount, Currency currency) {
			this.amount = amount;
			this.currency = currency;
		}

		public int getAmount() {
			return amount;
		}

		public Currency getCurrency() {
			return currency;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		@Override
		public String toString() {
			return "Value{" +
					"amount=" + amount +
					", currency=" + currency +
					'}';
		}
	}

	/**
	 * Fills only the currency pair and ratio; both Value fields stay null until a chaining
	 * constructor assigns them.
	 */
	public Money(Currency baseCurrency, Currency bargainCurrency, int convertRatio) {
		this.baseCurrency = baseCurrency;
		this.bargainCurrency = bargainCurrency;
		this.convertRatio = convertRatio;
	}

	public Money(int base, int bargain, Currency baseCurrency, Currency bargainCurrency, int convertRatio) {
		this(baseCurrency, bargainCurrency, convertRatio);

		baseValue = new Value(base, baseCurrency);
		bargainValue = new Value(bargain, bargainCurrency);
	}

	public Money(String amount, Currency baseCurrency, Currency bargainCurrency, int convertRatio) {
		this(baseCurrency, bargainCurrency, convertRatio);

		// A null or empty string gives zero; any other text must parse as a BigDecimal, or a
		// NumberFormatException is thrown.
		if (!TextUtils.isEmpty(amount)) {
			BigDecimal bigDecimal = new BigDecimal(amount);
			// For "-12.34" at ratio 100, the fraction -0.34 times 100 gives -34 and intValue gives
			// -12, so both parts carry the sign; extra digits, as in "1.005", truncate to 0 minor
			// units.
			int bargain = bigDecimal.remainder(BigDecimal.ONE).multiply(new BigDecimal(convertRatio)).intValue();
			baseValue = new Value(bigDecimal.intValue(), baseCurrency);
			bargainValue = new Value(bargain, bargainCurrency);
		} else {
			baseValue = new Value(0, baseCurrency);
			bargainValue = new Value(0, bargainCurrency);
		}
	}

	/**
	 * Returns the minor remainder with the sign of the total: -1234 at ratio 100 gives -34.
	 */
	private static int getBargainValue(int i, int convertRatio) {
		int l = (int) Math.signum(i);
		i = Math.abs(i);
		int j = i / convertRatio * convertRatio;
		return l * (i - j);
	}

	/**
	 * Integer division truncates toward zero, so -1234 gives -12, which matches the sign rule of
	 * getBargainValue.
	 */
	private static int getBaseValue(int i, int convertRatio) {
		return i / convertRatio;
	}

	public static boolean isEmpty(Money price) {
		return price == null || price.isZero();
	}

	/**
	 * @return Возвращает общую сумму:баз,бар,
	 */
	private static int toCountable(Money money) {
		// Example: base 12 and bargain 34 at ratio 100 give a total of 1234.
		return money.getBaseValue().getAmount() * money.getConvertRatio() + money.getBargainValue().getAmount();
	}

	public void add(Money price) {
		if (!isSameCurrency(price)) {
			throw new IllegalArgumentException("Cannot add values with different currency");
		}

		// Example: 12.34 plus 0.70 at ratio 100 is 1234 + 70 = 1304, which is stored back as 13
		// and 4.
		int i = toCountable(this);
		int j = toCountable(price);
		setFromBargain(i + j);
	}

	/**
	 * Сравниваются общие суммы: база*коэффициент+бар
	 */
	@Override
	public int hashCode() {
		return toCountable(this);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (other == null) {
			return false;
		}
		if (!(other instanceof Money)) {
			return false;
		}
		Money money = (Money) other;
		// Only the minor-unit totals are compared; the currency fields take no part in equality.
		return toCountable(this) == toCountable(money);
	}

	public Currency getBargainCurrency() {
		return bargainCurrency;
	}

	public Currency getBaseCurrency() {
		return baseCurrency;
	}

	public int getConvertRatio() {
		return convertRatio;
	}

	@Override
	public String getShortFormatString() {
		return getShortCurrencyFormat().format(getShortString(), baseCurrency.getSymbol());
	}

	public String getShortMoreFormatString() {
		return getShortCurrencyMoreFormat().format(getShortString(), baseCurrency.getSymbol());
	}

	public String getShortString() {
		// Keeps one fractional digit, truncated. At ratio 100, 50 minor units show as 5, while 5
		// minor units give 0 and the separator is dropped, so 12.05 prints as "12".
		int bargain = Math.abs(bargainValue.getAmount()) * 10 / convertRatio;
		StringBuilder sb = new StringBuilder();
		// The sign comes from the total because the base part can be zero while the bargain part
		// is negative, as in -0.50.
		if (isNegative()) {
			sb.append('-');
		}
		sb.append(Math.abs(baseValue.getAmount()));
		if (bargain != 0) {
			sb.append(getSeparator());
			sb.append(bargain);
		}
		return sb.toString();
	}

	public boolean isNegative() {
		return toCountable(this) < 0;
	}

	public boolean isPositive() {
		// A zero amount counts as positive.
		return !isNegative();
	}

	@Override
	public boolean isZero() {
		return toCountable(this) == 0;
	}

	public void subtract(Money price) {
		if (!isSameCurrency(price)) {
			throw new IllegalArgumentException("Cannot subtract values with different currency");
		}

		int i = toCountable(this);
		int j = toCountable(price);
		setFromBargain(i - j);
	}

	@Override
	public String toString() {
		return "Money{" +
				"baseValue=" + baseValue +
				", bargainValue=" + bargainValue +
				", baseCurrency=" + baseCurrency +
				", bargainCurrency=" + bargainCurrency +
				", convertRatio=" + convertRatio +
				'}';
	}

	/**
	 * Both units must match by identity, so two subclasses that share a bargain unit such as
	 * CENTAVO still differ by their base unit.
	 */
	private boolean isSameCurrency(Money another) {
		return another.getBargainCurrency() == this.bargainCurrency
				&& another.getBaseCurrency() == this.baseCurrency;
	}

	/**
	 * Устанавливает базу:бар от общего числа
	 */
	private void setFromBargain(int i) {
		// Updates the existing Value objects, so references taken earlier from getBaseValue or
		// getBargainValue see the new amounts.
		baseValue.setAmount(getBaseValue(i, convertRatio));
		bargainValue.setAmount(getBargainValue(i, convertRatio));
	}

	public static Money inverse(Money money) {
		// Negates the total and splits it again, so 12.34 becomes base -12 and bargain -34, and
		// the result is built through MoneyFactory.
		int i = -toCountable(money);
		return MoneyFactory.createMoney(
				getBaseValue(i, money.getConvertRatio()),
				getBargainValue(i, money.getConvertRatio())
		);
	}

	public static Money getAbsoluteValue(Money money) {
		// Takes the absolute value of each part separately and builds the result through
		// MoneyFactory.
		return MoneyFactory.createMoney(
				Math.abs(money.baseValue.getAmount()),
				Math.abs(money.bargainValue.getAmount())
		);
	}

	public Value getBaseValue() {
		return baseValue;
	}

	public Value getBargainValue() {
		return bargainValue;
	}

	protected abstract String getSeparator();

	protected abstract CurrencyFormat getShortCurrencyFormat();

	protected abstract CurrencyFormat getShortCurrencyMoreFormat();


}
