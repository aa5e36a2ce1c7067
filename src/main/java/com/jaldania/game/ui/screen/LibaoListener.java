package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;

class LibaoListener extends ClickListener {

	final GarageScreen screen;

	LibaoListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Opens the shop on tab 0, whose label is string 147 (gift packs).
		GameConfig.initialTab = 0;
		GameContext.resourceManager.showDialog("Charge");
	}

}
