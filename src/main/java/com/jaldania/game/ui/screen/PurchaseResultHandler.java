/*
 * Receives the result of a store payment started by purchaseLeader; on completion it plays sound
 * 19, delivers the screen's current leader through SaveData and redraws.
 */
package com.jaldania.game.ui.screen;

import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.pay.ProgressCallback;

class PurchaseResultHandler implements ProgressCallback {

	final LeaderGarageScreen screen;

	PurchaseResultHandler(LeaderGarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onProgress(int progress, boolean completed) {
		if (completed) {
			GameContext.soundManager.playSound(19);

			SaveData.deliverLeader(screen.leaderIndex);

			screen.refreshView(false);
		}

		// Hides the loading overlay in every case.
		GameContext.resourceManager.hideLoading();
	}

}
