package com.jaldania.game.ui.screen;

import com.jaldania.game.ChargeObserver;

/**
 * A finished charge refreshes the car view, so prices (by VIP level) and owned cars follow it. The
 * coin count is not shown here, so coin changes need nothing.
 */
class GarageRefreshListener implements ChargeObserver {

	final GarageScreen screen;

	GarageRefreshListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onCoinChanged() {
	}

	@Override
	public void onChargeDone() {
		screen.refreshCarView(false);
	}

}
