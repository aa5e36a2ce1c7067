/*
 * Starts a purchase for the promotion on screen: it raises the loading overlay, then asks the
 * platform SDK to pay for product level + 14, leaving PurchaseResultListener to hide the overlay.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class BuyClickListener extends ClickListener {
	final PromotionDialog dialog;
	BuyClickListener(PromotionDialog dialog) { this.dialog = dialog; }
	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.resourceManager.showLoading();
		GameContext.PlatformSdk.pay(dialog.level + 14, "",
				new PurchaseResultListener(this));
	}
}
