package com.jaldania.game.data;

import com.badlogic.gdx.utils.JsonValue;

/**
 * The leaders (drivers) of the Leader screen. Levels run from 0 to 4.
 */
public class LeaderTable {

	private final JsonValue leaders;

	public LeaderTable(JsonValue leaders) {
		this.leaders = leaders;
	}

	public int getLeaderCount() {
		return leaders.size;
	}

	/** Coins, or yuan when getPayType is 1. */
	public int getPrice(int leader) {
		return leaders.get(leader).getInt("price");
	}

	/** 1: bought through the platform (pay index leader + 20); 0: bought with coins. */
	public int getPayType(int leader) {
		return leaders.get(leader).getInt("payType");
	}

	/** Coins to go from level to level + 1. */
	public int getUpgradeCost(int leader, int level) {
		return leaders.get(leader).get("upgradeCosts").getInt(level);
	}

	/** Stat type, 0 to 5 (texts 185 to 190). */
	public int getStatType(int leader, int stat) {
		return leaders.get(leader).get("stats").get(stat).getInt("type");
	}

	public int getStatValue(int leader, int stat, int level) {
		return leaders.get(leader).get("stats").get(stat).get("values").getInt(level);
	}

	public String getNameImage(int leader) {
		return leaders.get(leader).getString("nameImage");
	}

	public String getLeaderImage(int leader) {
		return leaders.get(leader).getString("image");
	}
}
