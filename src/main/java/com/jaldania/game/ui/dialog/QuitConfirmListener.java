/*
 * Runs after the player confirms quitting: it records the current level as finished in analytics,
 * returns to the main menu and removes the pause dialog. Cancelling does nothing.
 */
package com.jaldania.game.ui.dialog;

import com.jaldania.game.GameContext;
import com.jaldania.game.ui.listener.DialogListener;

class QuitConfirmListener implements DialogListener {
	final PauseDialog dialog;
	QuitConfirmListener(PauseDialog dialog) { this.dialog = dialog; }
	@Override
	public void onConfirm() {
		GameContext.analytics.finishLevel("level_" + GameContext.settings.getLevel());
		GameContext.gameFlow.quitToMainMenu();
		dialog.removeUi();
	}
	@Override
	public void onCancel() {}
}
