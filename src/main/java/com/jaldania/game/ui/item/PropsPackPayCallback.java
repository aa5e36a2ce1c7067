/*
 * Handles a payment result: on success it plays a sound and delivers the item at the owner's
 * itemIndex, then hides the loading overlay in every case.
 */
package com.jaldania.game.ui.item;

import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.pay.ProgressCallback;

class PropsPackPayCallback implements ProgressCallback {
	final BuyItemScript owner;

	PropsPackPayCallback(BuyItemScript owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int result, boolean state) {
		if (state) {
			GameContext.soundManager.playSound(19);
			SaveData.deliverItem(owner.itemIndex);
		}
		GameContext.resourceManager.hideLoading();
	}
}
