/*
 * Routes a click on the rate button to ChargeDialog.onRateClicked, which hides the button, opens
 * the store page and starts the reward thread.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RateClickListener extends ClickListener {
	final ChargeDialog owner;

	RateClickListener(ChargeDialog o) {
		owner = o;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.onRateClicked();
	}
}
