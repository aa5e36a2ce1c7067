package com.jaldania.game.ui.screen;

import com.jaldania.game.pay.PayRequest;

/**
 * Keeps the owning VideoListener; this class declares no pay methods of its own.
 */
class PayCallbackHolder implements PayRequest {

	final VideoListener host;

	PayCallbackHolder(VideoListener host) {
		this.host = host;
	}

}
