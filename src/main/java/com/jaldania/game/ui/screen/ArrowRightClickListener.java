package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class ArrowRightClickListener extends ClickListener {

	final LeaderGarageScreen screen;

	ArrowRightClickListener(LeaderGarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Moves to the next leader, wrapping from the last back to the first.
		screen.selectNext();

		GameContext.soundManager.playSound(17);
	}

}
