/*
 * Click listener on a coin pack's buy button that sends each click to its owning item's buy
 * method.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CoinPackClickListener extends ClickListener {
	final CoinPackItem owner;

	CoinPackClickListener(CoinPackItem owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.buy();
	}
}
