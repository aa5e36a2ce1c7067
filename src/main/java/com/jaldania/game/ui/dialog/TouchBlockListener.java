/*
 * Consumes each touch-down on the actor it is added to.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.jaldania.game.ui.DialogBase;

class TouchBlockListener extends InputListener {
	final DialogBase dialog;
	
	TouchBlockListener(DialogBase dialog) { this.dialog = dialog; }

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {

		// Stopping the event means no other listener along its path sees the touch.
		event.stop();

		// Returning true claims the touch, so this listener also gets the touch's later events.
		return true;
	}
}
