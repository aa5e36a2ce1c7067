/*
 * Passes true to onPromoteAction whatever car is selected. BuyListener instead takes that flag
 * from whether the selected car is an RMB car.
 */
package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BuyRmbListener extends ClickListener {

	final GarageScreen screen;

	BuyRmbListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The RMB buy button pays through the platform.
		screen.onPromoteAction(true);
	}

}
