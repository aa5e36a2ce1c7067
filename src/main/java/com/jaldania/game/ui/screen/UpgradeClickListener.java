package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UpgradeClickListener extends ClickListener {

	final LeaderGarageScreen screen;

	UpgradeClickListener(LeaderGarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Registered on upgradeButton, which is shown only for owned leaders below level 4.
		screen.upgradeLeader();
	}

}
