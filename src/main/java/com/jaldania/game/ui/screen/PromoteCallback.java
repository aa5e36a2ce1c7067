package com.jaldania.game.ui.screen;

import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.pay.ProgressCallback;

class PromoteCallback implements ProgressCallback {

	final GarageScreen screen;
	final int rmbIdx;

	PromoteCallback(GarageScreen screen, int rmbIdx) {
		this.screen = screen;
		this.rmbIdx = rmbIdx;
	}

	@Override
	public void onProgress(int progress, boolean completed) {
		// Delivers promotion rmbIdx (product rmbIdx + 14) only when completed; the loading overlay
		// is hidden on every callback.
		if (completed) {
			GameContext.soundManager.playSound(19);

			SaveData.savePromotion(rmbIdx);

			screen.refreshCarView(false);
		}

		GameContext.resourceManager.hideLoading();
	}

}
