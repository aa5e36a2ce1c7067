/*
 * Click handler for the car upgrade control on GarageScreen; each click ends in upgradeCar.
 */
package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class CarUpgradeClickListener extends ClickListener {

	final GarageScreen screen;

	CarUpgradeClickListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// At tutorial step 17 the click also advances the tutorial and closes the guide before the
		// upgrade runs.
		if (GameContext.tutorial.getStep() == 17) {
			GameContext.tutorial.nextStep();

			GameContext.resourceManager.closeGuide();
		}

		screen.upgradeCar();
	}

}
