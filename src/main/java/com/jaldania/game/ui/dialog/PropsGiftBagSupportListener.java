/*
 * Switches to the "Kefu" screen through the resource manager when the gift bag's support button is
 * clicked. The dialog adds this listener only when that button exists.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class PropsGiftBagSupportListener extends ClickListener {
	final PropsGiftBagDialog dialog;
	
	PropsGiftBagSupportListener(PropsGiftBagDialog dialog) { this.dialog = dialog; }
	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.resourceManager.showScreen("Kefu");
	}

}
