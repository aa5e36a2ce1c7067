/*
 * Handles a ChargeDialog payment result. On success it plays a sound and records the purchase, and
 * for state 9 it removes chargeButtons[5]. The loading view is hidden whether or not the payment
 * succeeded.
 */
package com.jaldania.game.ui.dialog;

import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.pay.ProgressCallback;

class PayResultCallback implements ProgressCallback {
	final ChargeDialog owner;

	PayResultCallback(ChargeDialog o) {
		owner = o;
	}

	@Override
	public void onProgress(int state, boolean success) {
		if (success) {
			GameContext.soundManager.playSound(19);
			SaveData.recordPurchase(state);
			if (state == 9) {
				owner.chargeButtons[state - 4].remove();
			}
		}
		GameContext.resourceManager.hideLoading();
	}
}
