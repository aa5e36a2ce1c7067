/*
 * A click calls hide on the SettingsDialog given at construction. The listener holds no other
 * state.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SettingCloseListener extends ClickListener {
	final SettingsDialog dialog;

	SettingCloseListener(SettingsDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.hide();
	}
}
