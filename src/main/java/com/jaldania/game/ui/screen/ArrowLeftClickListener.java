package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class ArrowLeftClickListener extends ClickListener {

	final LeaderGarageScreen screen;

	ArrowLeftClickListener(LeaderGarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Moves to the previous leader, wrapping from the first to the last, then plays sound 17.
		screen.selectPrevious();

		GameContext.soundManager.playSound(17);
	}

}
