package com.jaldania.game.data;

import com.badlogic.gdx.utils.JsonValue;
import com.jaldania.game.GameContext;
import com.jaldania.game.utils.FixedMath;

/**
 * Upgrade factors in 16.16 fixed point, by stat row (0 speed, 1 acceleration, 2 torque) and level
 * 0 to 4, the same for every car; and the price factors of upgrading from levels 0 to 3.
 */
public class UpgradeRatios {

	private final int[][] levels;
	private final int[][] prices;

	public UpgradeRatios(JsonValue data) {
		levels = toFixed(data.get("levels"));
		prices = toFixed(data.get("prices"));
	}

	private static int[][] toFixed(JsonValue rows) {
		int[][] grid = new int[rows.size][];
		for (int i = 0; i < rows.size; i++) {
			float[] row = rows.get(i).asFloatArray();
			grid[i] = new int[row.length];
			for (int j = 0; j < row.length; j++) {
				grid[i][j] = FixedMath.toFixed(row[j]);
			}
		}
		return grid;
	}

	public int getLevelRatio(int row, int car, int level) {
		return levels[row][level];
	}

	/** The factor at the car's saved level of the row. */
	public int getCurrentRatio(int row, int car) {
		return getLevelRatio(row, car, GameContext.settings.getUpgradeLevel(car, row));
	}

	public int[][] getPriceRatios() {
		return prices;
	}
}
