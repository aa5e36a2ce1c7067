/*
 * ChargeItem.init registers this listener on the whole row, so a click anywhere on it calls
 * ChargeItem.buy.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChargeItemClickListener extends ClickListener {
	final ChargeItem owner;

	ChargeItemClickListener(ChargeItem owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.buy();
	}
}
