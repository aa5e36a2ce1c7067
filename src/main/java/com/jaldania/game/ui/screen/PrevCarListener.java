package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class PrevCarListener extends ClickListener {

	final GarageScreen screen;

	PrevCarListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Moves to the previous car, wrapping from the first to the last.
		screen.selectPrevCar();

		GameContext.soundManager.playSound(17);
	}

}
