/*
 * Payment observer that CoinPackItem registers in price-label mode, holding that item.
 */
package com.jaldania.game.ui.item;

import com.jaldania.game.pay.ActionCallback;

class CoinPackBuyCallback implements ActionCallback {
	final CoinPackItem owner;

	CoinPackBuyCallback(CoinPackItem owner) {
		this.owner = owner;
	}
}
