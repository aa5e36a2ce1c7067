/*
 * UpgradeCompleteDialog.init registers this listener on the whole layout, so a tap anywhere on it
 * calls hide.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UpgradeCompleteCloseListener extends ClickListener {
	final UpgradeCompleteDialog dialog;

	UpgradeCompleteCloseListener(UpgradeCompleteDialog dialog) { this.dialog = dialog; }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		dialog.hide();
	}
}
