/*
 * One-shot scene2d action that closes an AskDialog: it fires onConfirm only if the dialog was
 * confirmed and a callback is set, then removes the UI.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;

class DismissAction extends Action {
	final AskDialog dialog;

	DismissAction(AskDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean act(float delta) {
		if (dialog.confirmed && dialog.callback != null) {
			dialog.callback.onConfirm();
			dialog.callback = null;
		}
		dialog.removeUi();
		return true;
	}
}
