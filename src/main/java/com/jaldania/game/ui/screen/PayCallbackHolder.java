package com.jaldania.game.ui.screen;

import com.jaldania.game.pay.PayRequest;

/**
 * Keeps the owning ShopScreen; this class declares no pay methods of its own.
 */
class PayCallbackHolder implements PayRequest {

	final ShopScreen host;

	PayCallbackHolder(ShopScreen host) {
		this.host = host;
	}

}
