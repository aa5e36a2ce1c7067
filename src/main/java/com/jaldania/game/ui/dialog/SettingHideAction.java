package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;

class SettingHideAction extends Action {
	final SettingsDialog dialog;

	SettingHideAction(SettingsDialog dialog) { this.dialog = dialog; }

	@Override
	public boolean act(float delta) {
		// Runs once the shrink has finished; returning true ends the action at once.
		dialog.removeUi();
		return true;
	}
}
