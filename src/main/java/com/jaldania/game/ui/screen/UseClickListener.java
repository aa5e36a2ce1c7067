/*
 * Click handler for the use button; each click makes the shown leader the current avatar through
 * useLeader.
 */
package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UseClickListener extends ClickListener {

	final LeaderGarageScreen screen;

	UseClickListener(LeaderGarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.useLeader();
	}

}
