/*
 * Handles the answer to an invite code submission. On success it saves the returned grid, then
 * persists settings, then hides the dialog; a false result leaves the dialog open.
 */
package com.jaldania.game.ui.dialog;

import com.jaldania.game.GameContext;
import com.jaldania.game.pay.GridCallback;

// callback of the invite code submission
class RedeemSubmitCallback implements GridCallback {
	final RedeemSubmitClickListener listener;

	RedeemSubmitCallback(RedeemSubmitClickListener listener) { this.listener = listener; }

	@Override
	public void onGridLoaded(boolean result,int[][] grid) {
		if(result){
			GameContext.resourceManager.saveGrid(grid);
			GameContext.settings.save();
			listener.dialog.hide();
		}
	}

}
