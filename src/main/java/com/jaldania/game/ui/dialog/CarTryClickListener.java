/*
 * A click on the actor this listener is added to calls hide on the CarTryDialog given at
 * construction.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CarTryClickListener extends ClickListener {
	final CarTryDialog dialog;

	CarTryClickListener(CarTryDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.hide();
	}
}
