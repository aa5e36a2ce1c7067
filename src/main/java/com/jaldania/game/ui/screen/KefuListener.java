/*
 * Each click shows the dialog named "Kefu" through GameContext's resource manager. The
 * GarageScreen it holds plays no part in the click.
 */
package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class KefuListener extends ClickListener {

	final GarageScreen screen;

	KefuListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Registered on the kefu button: opens the customer-service panel.
		GameContext.resourceManager.showDialog("Kefu");
	}

}
