/*
 * Listens for clicks on the garage's next-car button, asks the given GarageScreen to select the
 * next car, then plays sound 17.
 */
package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class NextCarListener extends ClickListener {

	final GarageScreen screen;

	NextCarListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.selectNextCar();

		// The sound plays after selectNextCar returns.
		GameContext.soundManager.playSound(17);
	}

}
