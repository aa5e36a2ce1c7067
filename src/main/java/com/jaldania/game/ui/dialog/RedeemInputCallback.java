/*
 * Receives the text the player typed. On success it replaces the dialog's inviteCode and redraws
 * the label; a false result keeps the previous code.
 */
package com.jaldania.game.ui.dialog;

import com.jaldania.game.pay.ResultCallback;

// callback of the invite code input
class RedeemInputCallback implements ResultCallback {
	final RedeemInputClickListener listener;
	
	RedeemInputCallback(RedeemInputClickListener listener) { this.listener = listener; }

	@Override
	public void onFinished(boolean result, String inputStr) {
		if (result) {
			listener.dialog.inviteCode = inputStr;
			listener.dialog.showInviteCode();
		}
	}
	
}
