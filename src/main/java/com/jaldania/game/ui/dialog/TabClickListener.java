/*
 * A click passes the stored index to ChargeDialog.selectTab. The listener holds no other state, so
 * selectTab alone decides what a repeated index does.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Selects the tab with the index given at registration.
 */
class TabClickListener extends ClickListener {
	final ChargeDialog owner;
	final int tabIndex;

	TabClickListener(ChargeDialog o, int tabIndex) {
		owner = o;
		this.tabIndex = tabIndex;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.selectTab(tabIndex);
	}
}
