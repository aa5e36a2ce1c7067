/*
 * One-shot action queued after the promotion dialog's shrink: it removes the UI and returns true
 * to finish.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;

class PromotionHideAction extends Action {
	final PromotionDialog dialog;
	PromotionHideAction(PromotionDialog dialog) { this.dialog = dialog; }
	@Override
	public boolean act(float delta) {
		dialog.removeUi();
		return true;
	}
}
