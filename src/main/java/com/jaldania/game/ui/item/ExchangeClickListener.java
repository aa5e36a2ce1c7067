/*
 * Click listener on an exchange button that runs the owner's exchange, then plays a sound even
 * when exchange stopped for lack of coins.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class ExchangeClickListener extends ClickListener {
	final ExchangeItem owner;

	ExchangeClickListener(ExchangeItem owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.exchange();
		GameContext.soundManager.playSound(19);
	}
}
