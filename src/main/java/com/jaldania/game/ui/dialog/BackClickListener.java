/*
 * Sends a click on the pause dialog's back button to showQuitConfirm, which asks before leaving
 * the level.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackClickListener extends ClickListener {
	final PauseDialog dialog;
	BackClickListener(PauseDialog dialog) { this.dialog = dialog; }
	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.showQuitConfirm();
	}
}
