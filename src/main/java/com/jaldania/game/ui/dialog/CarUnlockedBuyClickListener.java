/*
 * Handles the buy button of CarUnlockedDialog: it removes the dialog's UI, makes the car that the
 * dialog last showed the selected car, and opens the Garage screen.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class CarUnlockedBuyClickListener extends ClickListener {
	final CarUnlockedDialog owner;

	CarUnlockedBuyClickListener(CarUnlockedDialog o) {
		owner = o;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.removeUi();
		GameContext.settings.setSelectedCar(owner.carId);
		GameContext.resourceManager.showScreen("Garage");
	}
}
