package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

/**
 * Listener of the garage's video button, which is visible only while the video ad service reports
 * ready.
 */
class VideoListener extends ClickListener {

	final GarageScreen screen;

	VideoListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (GameContext.videoAds != null && GameContext.videoAds.isReady()) {
			GameContext.videoAds.onOpen();
		}
	}

}
