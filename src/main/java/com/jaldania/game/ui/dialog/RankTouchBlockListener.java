package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class RankTouchBlockListener extends InputListener {
	final RankDialog dialog;
	
	RankTouchBlockListener(RankDialog dialog) { this.dialog = dialog; }

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {

		event.stop();

		return true;
	}
}
