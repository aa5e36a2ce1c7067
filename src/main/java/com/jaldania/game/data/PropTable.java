package com.jaldania.game.data;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Props (0 missile, 1 shield, 2 nitro, 3 speed), the two prop packs and the gift rows. Reward
 * types are the props, then 4 coins and 5 a car.
 */
public class PropTable {

	private final JsonValue props;
	private final String[] icons;
	private final int[][] packs;
	private final int[][] gifts;

	public PropTable(JsonValue data) {
		props = data.get("props");
		icons = data.get("rewardIcons").asStringArray();
		packs = GameData.toGrid(data.get("propPacks"));
		gifts = GameData.toGrid(data.get("gifts"));
	}

	/** Coin price of one prop. */
	public int getPrice(int prop) {
		return props.get(prop).getInt("price");
	}

	public String getDescription(int prop) {
		JsonValue row = props.get(prop);
		return Strings.get(row.getInt("text"), row.getInt("value"));
	}

	/** Drawable name of a reward type. */
	public String getIconName(int type) {
		return icons[type];
	}

	/**
	 * Rows {price, missile, shield, nitro, speed, coins, old price}; pay index row + 2.
	 */
	public int[][] getPropPacks() {
		return packs;
	}

	/**
	 * Rows {price, old price, prop type, count, coins, pay mode (1 platform, 0 coins), name text or
	 * -1}; pay index row + 10.
	 */
	public int[][] getGifts() {
		return gifts;
	}
}
