package com.jaldania.game.manager;

import org.jaldania.m3g.Node;
import org.jaldania.m3g.World;

import com.jaldania.game.GameContext;

/**
 * The race levels' scene: per level its four nodes (track, scenery, props, start), and whether
 * the level's image has been rendered. The Loading screen allocates the rows and calls
 * loadLevels, prepare and finishLoading in that order.
 */
public class LevelScene {

	/** The world holding the levels. */
	public static final int LEVEL_WORLD = 9;
	/** The world holding the garage. */
	public static final int GARAGE_WORLD = 12;
	/** User id of level 0's first node; each level has four in a row. */
	static final int LEVEL_NODE_BASE = 2000;

	public Node[][] sceneNodes;
	public Node[][] sceneSubNodes;
	public boolean[] sceneRendered;
	public Node camera;

	public void loadLevels() {
		World world = GameContext.manager.getWorld(LEVEL_WORLD);
		for (int level = 0; level < sceneNodes.length; level++) {
			for (int i = 0; i < sceneNodes[level].length; i++) {
				sceneNodes[level][i] = world.find(LEVEL_NODE_BASE + level * 4 + i);
			}
		}
	}

	/**
	 * Puts every level's nodes at the origin and marks no level image rendered.
	 */
	public void prepare() {
		for (int level = 0; level < sceneNodes.length; level++) {
			for (Node node : sceneNodes[level]) {
				node.setTranslation(0f, 0f, 0f);
			}
			sceneRendered[level] = false;
		}
	}

	/**
	 * Builds the garage scene from its loaded world, once.
	 */
	public void finishLoading() {
		if (GameContext.garageScene == null) {
			GameContext.garageScene = new GarageScene(GameContext.manager.getWorld(GARAGE_WORLD));
		}
	}
}
