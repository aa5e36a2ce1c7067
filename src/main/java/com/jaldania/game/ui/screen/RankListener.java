/*
 * A click asks GarageScreen to open the rank view. The listener only forwards the call.
 */
package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RankListener extends ClickListener {

	final GarageScreen screen;

	RankListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.openRank();
	}

}
