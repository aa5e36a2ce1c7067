/*
 * Each click shows the dialog named "Sign" through GameContext's resource manager, the same way
 * the garage's other dialog buttons open theirs.
 */
package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class SignListener extends ClickListener {

	final GarageScreen screen;

	SignListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.resourceManager.showDialog("Sign");
	}

}
