/*
 * Runs on its own thread and grants the rating reward 3000 ms after it starts.
 */
package com.jaldania.game.ui.dialog;

import com.jaldania.game.GameContext;

class RewardGrantThread extends Thread {
	final ChargeDialog owner;

	RewardGrantThread(ChargeDialog o) {
		owner = o;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			// An interrupt only prints the stack trace; the reward below is still granted.
			e.printStackTrace();
		}
		GameContext.settings.setRated(true);
		GameContext.settings.saveRated();
		GameContext.resourceManager.showRewards(new int[][] { { 4, 10000 } });
		GameContext.settings.addCoins(10000);
		GameContext.settings.save();
	}
}
