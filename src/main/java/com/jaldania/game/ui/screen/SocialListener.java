/*
 * A click hands sharing to GarageScreen.onShareClick. It passes no click data and keeps no state
 * besides the screen.
 */
package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SocialListener extends ClickListener {

	final GarageScreen screen;

	SocialListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.onShareClick();
	}

}
