package com.jaldania.game.data;

import com.badlogic.gdx.utils.JsonValue;

/**
 * The stages (race levels) in play order, each with its world.
 */
public class StageTable {

	private final JsonValue stages;

	public StageTable(JsonValue stages) {
		this.stages = stages;
	}

	public int count() {
		return stages.size;
	}

	public int getWorld(int stage) {
		return stages.get(stage).getInt("world");
	}
}
