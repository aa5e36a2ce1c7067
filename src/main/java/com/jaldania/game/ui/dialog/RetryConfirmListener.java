/*
 * On confirmation, restarts the level from the stored level code and removes the pause dialog;
 * cancelling does nothing.
 */
package com.jaldania.game.ui.dialog;

import com.jaldania.game.ui.listener.DialogListener;

class RetryConfirmListener implements DialogListener {
	final PauseDialog dialog;
	RetryConfirmListener(PauseDialog dialog) { this.dialog = dialog; }
	@Override
	public void onConfirm() {
		dialog.restartLevel();
		dialog.removeUi();
	}
	@Override
	public void onCancel() {}
}
