/*
 * Flips the sound setting on click and then redraws the dialog's toggle images. The click sound
 * plays only when sound has just been turned on, so turning it off is silent.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class SettingSoundListener extends ClickListener {
	final SettingsDialog dialog;
	
	SettingSoundListener(SettingsDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.settings.setSoundOn(!GameContext.settings.isSoundOn());
		if(GameContext.settings.isSoundOn()){
			GameContext.soundManager.playSound(6);
		}
		dialog.refreshToggles();
	}
}
