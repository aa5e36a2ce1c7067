package com.jaldania.game.manager;

import com.badlogic.gdx.utils.IntMap;

import org.jaldania.m3g.Loader;
import org.jaldania.m3g.Node;
import org.jaldania.m3g.World;

/**
 * Loads the 3D worlds by id, each once, and looks nodes up in the world loaded last.
 */
public class M3gManager {

	private final IntMap<World> worlds = new IntMap<World>();
	private World current;

	/**
	 * Loads (or takes the loaded) world and makes it the current one.
	 */
	public World loadWorld(int id) {
		current = getWorld(id);
		return current;
	}

	/**
	 * Loads a world ahead of use without changing the current one.
	 */
	public void preload(int id) {
		getWorld(id);
	}

	public World getWorld(int id) {
		World world = worlds.get(id);
		if (world == null) {
			world = Loader.load(id + ".m3g");
			worlds.put(id, world);
		}
		return world;
	}

	/** The node of the current world with this user id. */
	public Node findNode(int userId) {
		return current.find(userId);
	}
}
