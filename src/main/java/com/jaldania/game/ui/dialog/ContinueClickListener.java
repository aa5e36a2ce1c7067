/*
 * Resumes the paused game flow and removes the pause dialog through PauseDialog.resumeGame.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ContinueClickListener extends ClickListener {
	final PauseDialog dialog;
	ContinueClickListener(PauseDialog dialog) { this.dialog = dialog; }
	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.resumeGame();
	}
}
