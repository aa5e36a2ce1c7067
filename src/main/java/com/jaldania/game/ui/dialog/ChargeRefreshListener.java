/*
 * Forwards settings notifications to ChargeDialog: a coin change refreshes the coin label, and a
 * finished charge reapplies the discounts and updates the side panels.
 */
package com.jaldania.game.ui.dialog;

import com.jaldania.game.ChargeObserver;

class ChargeRefreshListener implements ChargeObserver {
	final ChargeDialog owner;

	ChargeRefreshListener(ChargeDialog o) {
		owner = o;
	}

	@Override
	public void onCoinChanged() {
		owner.refreshCoin();
	}

	@Override
	public void onChargeDone() {
		owner.refresh();
	}
}
