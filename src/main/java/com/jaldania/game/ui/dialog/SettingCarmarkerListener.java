/*
 * Each click flips the car marker setting, redraws the settings dialog's toggles and plays sound
 * 6.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class SettingCarmarkerListener extends ClickListener {
	final SettingsDialog dialog;
	
	SettingCarmarkerListener(SettingsDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.settings.setCarmarkerOn(!GameContext.settings.isCarmarkerOn());
		// The refresh comes after the write, so the toggle reads the new value rather than the old
		// one.
		dialog.refreshToggles();
		GameContext.soundManager.playSound(6);
	}
}
