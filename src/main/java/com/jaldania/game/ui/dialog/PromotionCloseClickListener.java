/*
 * Closes the promotion dialog through dismiss, so it shrinks out over 0.1 s before
 * PromotionHideAction removes it.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PromotionCloseClickListener extends ClickListener {
	final PromotionDialog dialog;
	PromotionCloseClickListener(PromotionDialog dialog) { this.dialog = dialog; }
	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.dismiss();
	}
}
