package com.jaldania.game;

/**
 * State of the level being played.
 */
public class LevelState {

	/** Set when the level restarts from a saved game. */
	public static boolean hasSavedGame;
}
