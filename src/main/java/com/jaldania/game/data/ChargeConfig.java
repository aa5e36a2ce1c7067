package com.jaldania.game.data;

/**
 * Coin charges: rows {price, coins, bonus percent, shown without payment (1)}; pay index row + 4.
 * The last row can be bought once.
 */
public class ChargeConfig {

	private final int[][] charges;

	public ChargeConfig(int[][] charges) {
		this.charges = charges;
	}

	public int[][] getCharges() {
		return charges;
	}
}
