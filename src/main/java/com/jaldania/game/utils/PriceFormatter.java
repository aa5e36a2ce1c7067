package com.jaldania.game.utils;

/**
 * Price and amount texts.
 */
public class PriceFormatter {

	/**
	 * A price text in yuan with two decimals: "6" and "6元" give "6.00", "6.5" gives "6.50". Text
	 * without a number stays as it is (an empty store label stays empty).
	 */
	public static String format(String price) {
		StringBuilder number = new StringBuilder();
		for (int i = 0; i < price.length(); i++) {
			char c = price.charAt(i);
			if ((c >= '0' && c <= '9') || (c == '.' && number.length() > 0)) {
				number.append(c);
			} else if (number.length() > 0) {
				break;
			}
		}
		if (number.length() == 0) {
			return price;
		}
		return String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(number.toString()));
	}

	/**
	 * Writes an amount into the buffer with a comma every three digits: 12345 gives "12,345".
	 */
	public static void format(int amount, StringBuffer out) {
		out.setLength(0);
		out.append(Math.abs(amount));
		for (int i = out.length() - 3; i > 0; i -= 3) {
			out.insert(i, ',');
		}
		if (amount < 0) {
			out.insert(0, '-');
		}
	}
}
