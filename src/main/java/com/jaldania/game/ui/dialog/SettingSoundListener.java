package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class SettingSoundListener extends ClickListener {
	final SettingsDialog dialog;
	
	SettingSoundListener(SettingsDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.setting.setSoundOn(!GameContext.setting.isSoundOn());
		if(GameContext.setting.isSoundOn()){
			GameContext.sound.play(6);
		}
		dialog.refreshToggles();
	}
}
