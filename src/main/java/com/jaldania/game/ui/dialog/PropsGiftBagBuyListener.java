/*
 * Forwards a click on the gift bag buy button to the dialog's buy method, which shows the loading
 * overlay and starts payment.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PropsGiftBagBuyListener extends ClickListener {
	final PropsGiftBagDialog dialog;
	
	PropsGiftBagBuyListener(PropsGiftBagDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.buy();
	}
}
