/*
 * Parses the one internal JSON file and builds each table from its named section, storing each in
 * a static field of GameContext, where the rest of the game reads it. PropTable gets the whole
 * root because it reads several sections itself. toGrid turns a JSON array of arrays into a jagged
 * int grid and is shared with PropTable.
 */
package com.jaldania.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.jaldania.game.GameContext;

/**
 * Reads the game's tables from the one data file into GameContext.
 */
public class GameData {

	public static final String FILE = "gamedata.json";

	public static void load() {
		JsonValue data = new JsonReader().parse(Gdx.files.internal(FILE));
		GameContext.cars = new CarTable(data.get("cars"));
		GameContext.leaders = new LeaderTable(data.get("leaders"));
		GameContext.PropConfig = new PropTable(data);
		GameContext.promotionTable = new PromotionTable(toGrid(data.get("promotions")));
		GameContext.levelTable = new LevelTable(data.get("vip"));
		GameContext.chargeConfig = new ChargeConfig(toGrid(data.get("charges")));
		GameContext.upgradeRatios = new UpgradeRatios(data.get("upgradeRatios"));
		GameContext.chapters = new ChapterTable(data.get("chapters"));
		GameContext.Stages = new StageTable(data.get("stages"));
		GameContext.avatars = new AvatarTable(data.get("avatars").asStringArray());
		GameContext.rankBoard = new RankBoard(data.get("ranks"));
	}

	/**
	 * Each row keeps its own JSON length, so rows may differ; an empty array gives a zero-length
	 * grid.
	 */
	static int[][] toGrid(JsonValue rows) {
		int[][] grid = new int[rows.size][];
		for (int i = 0; i < rows.size; i++) {
			grid[i] = rows.get(i).asIntArray();
		}
		return grid;
	}
}
