package com.jaldania.game.data;

import com.badlogic.gdx.utils.JsonValue;
import com.jaldania.game.GameContext;

/**
 * The VIP table: by VIP level, the yuan paid to reach it and a percent per column (see Constants;
 * 0 means no entry). It also splits a level code into world and stage.
 */
public class LevelTable {

	private final int[] pay;
	private final int[][] rates;

	public LevelTable(JsonValue vip) {
		pay = new int[vip.size];
		rates = new int[vip.size][];
		for (int i = 0; i < vip.size; i++) {
			pay[i] = vip.get(i).getInt("pay");
			rates[i] = vip.get(i).get("rates").asIntArray();
		}
	}

	public int getPercent(int level, int column) {
		return rates[level][column];
	}

	/** The highest VIP level whose payment is reached. */
	public int getLevel(int paid) {
		int level = 0;
		for (int i = 0; i < pay.length; i++) {
			if (paid >= pay[i]) {
				level = i;
			}
		}
		return level;
	}

	/** A level code is the stage index; its world is the stage's chapter. */
	public int getWorld(int levelCode) {
		return GameContext.Stages.getWorld(levelCode);
	}

	public int getStage(int levelCode) {
		return levelCode;
	}
}
