/*
 * A click on the actor this listener is added to calls hide on the ChargeDialog given at
 * construction.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener extends ClickListener {
	final ChargeDialog dialog;

	CloseClickListener(ChargeDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.hide();
	}
}
