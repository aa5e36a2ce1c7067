package com.jaldania.game.data;

/**
 * Promotion packs: rows {car id, missile, shield, nitro, speed, price, old price}; pay index row +
 * 14.
 */
public class PromotionTable {

	private final int[][] rows;

	public PromotionTable(int[][] rows) {
		this.rows = rows;
	}

	public int[][] getRows() {
		return rows;
	}

	/** The row that sells the car, or -1. */
	public int getPromotion(int car) {
		for (int i = 0; i < rows.length; i++) {
			if (rows[i][0] == car) {
				return i;
			}
		}
		return -1;
	}
}
