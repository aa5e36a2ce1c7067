/*
 * Each click switches the stored control type between its two values, refreshes the settings
 * dialog's toggles and plays sound 6. Any stored value other than 0 becomes 0.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class SettingControlListener extends ClickListener {
	final SettingsDialog dialog;
	
	SettingControlListener(SettingsDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Two control types: 0 is gravity (text 15), 1 is touch (text 16).
		GameContext.settings.setControlType(GameContext.settings.getControlType() == 0 ? 1 : 0);
		// The refresh comes after the write, so the toggle shows the new type.
		dialog.refreshToggles();
		GameContext.soundManager.playSound(6);
	}
}
