/*
 * Marks the AskDialog as confirmed, then starts its dismiss; DismissAction reads the flag only
 * when the shrink animation ends.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmClickListener extends ClickListener {
	final AskDialog dialog;

	ConfirmClickListener(AskDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.confirmed = true;
		dialog.dismiss();
	}
}
