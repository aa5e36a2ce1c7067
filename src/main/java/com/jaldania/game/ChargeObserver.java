package com.jaldania.game;

/**
 * Told by the save about coin changes and finished charges.
 */
public interface ChargeObserver {

	void onCoinChanged();

	void onChargeDone();
}
