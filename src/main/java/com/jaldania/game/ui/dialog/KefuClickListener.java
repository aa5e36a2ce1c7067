/*
 * Opens the Kefu dialog through the resource manager when the button this listener is attached to
 * is clicked.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class KefuClickListener extends ClickListener {
	final ChargeDialog owner;

	KefuClickListener(ChargeDialog o) {
		owner = o;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.resourceManager.showDialog("Kefu");
	}
}
