/*
 * Flips the vibration setting on click, calls VibrationUtil.vibrate(400) whichever way it flipped,
 * redraws the toggle images and plays the click sound. It does not save; SettingsDialog.hide does.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;
import com.jaldania.game.utils.VibrationUtil;

class SettingVibrationListener extends ClickListener {
	final SettingsDialog dialog;
	
	SettingVibrationListener(SettingsDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.settings.setVibrationOn(!GameContext.settings.isVibrationOn());
		VibrationUtil.vibrate(400);
		dialog.refreshToggles();
		GameContext.soundManager.playSound(6);
	}
}
