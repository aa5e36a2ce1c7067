/*
 * Last step of RankDialog.hide: removes the dialog's UI and returns true so the action completes
 * at once.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;

class RankHideAction extends Action {
	final RankDialog dialog;
	
	RankHideAction(RankDialog dialog) { this.dialog = dialog; }

	@Override
	public boolean act(float delta) {
		dialog.removeUi();
		return true;
	}
}
