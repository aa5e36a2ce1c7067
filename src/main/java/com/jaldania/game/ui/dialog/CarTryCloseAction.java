package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;

class CarTryCloseAction extends Action {
	final CarTryDialog dialog;

	CarTryCloseAction(CarTryDialog dialog) { this.dialog = dialog; }

	@Override
	public boolean act(float delta) {
		// Runs once the shrink has finished; returning true ends the action at once.
		dialog.removeUi();
		return true;
	}
}
