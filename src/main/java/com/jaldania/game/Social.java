package com.jaldania.game;

/**
 * A platform's social service; this platform has none, so GameContext.social stays null.
 */
public interface Social {

	void share();
}
