/*
 * Sends the Back key to CarGame.back() and consumes it.
 */
package com.jaldania.cargame;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

/**
 * Hands the Back key to the game.
 */
class BackKeyProcessor extends InputAdapter {
	final CarGame game;

	BackKeyProcessor(CarGame game) {
		this.game = game;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) {
			game.back();
			// Returning true stops the input multiplexer from passing Back to any later processor.
			return true;
		}
		// Every other key goes unhandled, so it reaches the next processor.
		return false;
	}
}
