package com.jaldania.game.ui.item;

import com.jaldania.game.pay.ActionCallback;

/**
 * Holds the BuyItemScript that passed it to setPayObserver.
 */
class PayCallback implements ActionCallback {

	final BuyItemScript owner;

	PayCallback(BuyItemScript owner) {
		this.owner = owner;
	}

}
