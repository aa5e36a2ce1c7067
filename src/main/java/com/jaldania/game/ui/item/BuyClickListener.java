/*
 * Forwards every click on the buy button to the owning BuyItemScript's onBuyClicked, passing on
 * none of the event data.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BuyClickListener extends ClickListener {

	final BuyItemScript owner;

	BuyClickListener(BuyItemScript owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.onBuyClicked();
	}

}
