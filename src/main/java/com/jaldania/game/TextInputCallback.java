/*
 * Adapts libGDX text input to a ResultCallback. Entered text gives true and the text, and a cancel
 * gives false and null.
 */
package com.jaldania.game;

import com.badlogic.gdx.Input.TextInputListener;
import com.jaldania.game.pay.ResultCallback;

/**
 * Passes a text input's outcome on to a ResultCallback.
 */
class TextInputCallback implements TextInputListener {
	final ResultCallback callback;

	TextInputCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void input(String text) {
		callback.onFinished(true, text);
	}

	@Override
	public void canceled() {
		// Cancelling returns no text, so callers must not read the string when the flag is false.
		callback.onFinished(false, null);
	}
}
