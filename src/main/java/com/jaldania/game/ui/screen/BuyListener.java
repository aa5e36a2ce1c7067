package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class BuyListener extends ClickListener {

	final GarageScreen screen;

	BuyListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Coins buy a coin car; an RMB car shows its platform price on this button in price label
		// mode, so it pays through the platform here too.
		screen.onPromoteAction(GameContext.cars.isRmbCar(GameContext.settings.getSelectedCar()));
	}

}
