/*
 * Receives payment progress for the gift bag. Only a finished report plays the success sound,
 * marks GameConfig.propIndex as bought and hides the dialog. Every report, finished or not, hides
 * the loading overlay.
 */
package com.jaldania.game.ui.dialog;

import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.pay.ProgressCallback;

class PropsGiftBagPurchaseCallback implements ProgressCallback {
	final PropsGiftBagDialog dialog;

	PropsGiftBagPurchaseCallback(PropsGiftBagDialog dialog) { this.dialog = dialog; }

	@Override
	public void onProgress(int result, boolean finished) {
		if (finished) {
			GameContext.soundManager.playSound(19);
			SaveData.markPropsBought(GameConfig.propIndex);
			dialog.hide();
		}
		
		GameContext.resourceManager.hideLoading();
	}

}
