/*
 * Opens the platform text input when the input image is tapped. It passes a fixed prompt and the
 * current inviteCode, and RedeemInputCallback receives the result.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class RedeemInputClickListener extends ClickListener {
	final RedeemCodeDialog dialog;
	
	RedeemInputClickListener(RedeemCodeDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.PlatformSdk.requestInput("\u8bf7\u8f93\u5165\u9080\u8bf7\u7801", this.dialog.inviteCode, new RedeemInputCallback(this));

	}
}
