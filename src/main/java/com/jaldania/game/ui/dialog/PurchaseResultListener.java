/*
 * Handles the SDK payment result. On success it plays a sound, saves the bought promotion by its
 * level and dismisses the dialog; in every case it hides the loading overlay that BuyClickListener
 * raised.
 */
package com.jaldania.game.ui.dialog;

import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.pay.ProgressCallback;

class PurchaseResultListener implements ProgressCallback {
	final BuyClickListener buyListener;
	PurchaseResultListener(BuyClickListener l) { this.buyListener = l; }
	@Override
	public void onProgress(int what, boolean success) {
		if (success) {
			GameContext.soundManager.playSound(19);
			SaveData.savePromotion(buyListener.dialog.level);
			buyListener.dialog.dismiss();
		}
		GameContext.resourceManager.hideLoading();
	}
}
