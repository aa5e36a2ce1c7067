/*
 * Final step of the hide sequence: removes the dialog's UI and returns true so the action
 * completes at once.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;

class PropsGiftBagHideAction extends Action {
	final PropsGiftBagDialog dialog;
	
	PropsGiftBagHideAction(PropsGiftBagDialog dialog) { this.dialog = dialog; }

	@Override
	public boolean act(float delta) {
		dialog.removeUi();
		return true;
	}
}
