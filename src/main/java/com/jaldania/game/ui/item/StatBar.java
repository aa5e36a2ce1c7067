package com.jaldania.game.ui.item;

/**
 * Value row with whole-number values; the next value is shown as a gain, and only when there is
 * one.
 */
public class StatBar extends UpgradeRow {

	/**
	 * For example value 30 with gain 6 shows "30" and "+6"; a gain of 0 or less hides the next
	 * value.
	 */
	public void setValues(String name, int value, int gain, int valueBar, int nextBar) {
		setValues(name, String.valueOf(value), gain > 0 ? "+" + gain : null, valueBar, nextBar);
	}

}
