package com.jaldania.game.ui.item;

import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.pay.ProgressCallback;

class PropsPackBuyCallback implements ProgressCallback {
	final PropsPackItem owner;

	PropsPackBuyCallback(PropsPackItem owner) {
		this.owner = owner;
	}

	/**
	 * On success delivers promotion owner.index and shows the pack as owned. The loading overlay is
	 * hidden on success and on failure.
	 */
	@Override
	public void onProgress(int result, boolean state) {
		if (state) {
			GameContext.soundManager.playSound(19);
			SaveData.savePromotion(owner.index);
			owner.updateVisibility();
		}
		GameContext.resourceManager.hideLoading();
	}
}
