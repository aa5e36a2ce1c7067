/*
 * Handles a coin pack payment result: on success it plays a sound and delivers the pack at the
 * owner's index, and it always hides the loading overlay.
 */
package com.jaldania.game.ui.item;

import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.pay.ProgressCallback;

class CoinPackPayCallback implements ProgressCallback {
	final CoinPackItem owner;

	CoinPackPayCallback(CoinPackItem owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int result, boolean state) {

		if (state) {
			GameContext.soundManager.playSound(19);
			SaveData.deliverCoinPack(owner.index);
		}
		GameContext.resourceManager.hideLoading();
	}
}
