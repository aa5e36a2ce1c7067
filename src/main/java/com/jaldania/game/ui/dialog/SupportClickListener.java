/*
 * Opens the Kefu dialog; PromotionDialog attaches this listener only when its layout has a kefu
 * button.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class SupportClickListener extends ClickListener {
	final PromotionDialog dialog;
	SupportClickListener(PromotionDialog dialog) { this.dialog = dialog; }
	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.resourceManager.showDialog("Kefu");
	}
}
