/*
 * Removes the dialog's UI at once on click, with no closing animation and no DialogListener call,
 * so onCancel is not invoked.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.ui.DialogBase;

class CancelClickListener extends ClickListener {
	final DialogBase dialog;

	CancelClickListener(DialogBase dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.removeUi();
	}
}
