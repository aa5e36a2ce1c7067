/*
 * Sends the dialog's inviteCode to the SDK when submit is clicked, which is either the last
 * accepted input or the default string. RedeemSubmitCallback handles the answer.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class RedeemSubmitClickListener extends ClickListener {
	final RedeemCodeDialog dialog;
	
	RedeemSubmitClickListener(RedeemCodeDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.PlatformSdk.submitInviteCode(dialog.inviteCode, new RedeemSubmitCallback(this));
	}

}
