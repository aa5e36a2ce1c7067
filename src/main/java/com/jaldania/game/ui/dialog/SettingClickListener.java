/*
 * Opens the Setting dialog through the resource manager; the pause dialog is not removed and stays
 * open alongside it.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class SettingClickListener extends ClickListener {
	final PauseDialog dialog;
	SettingClickListener(PauseDialog dialog) { this.dialog = dialog; }
	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.resourceManager.showDialog("Setting");
	}
}
