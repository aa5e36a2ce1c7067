/*
 * Starts a race on click. It reports the level start to analytics, so level 3 gives "level_3",
 * then switches to the game loading screen.
 */
package com.jaldania.game.ui.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class StartListener extends ClickListener {

	final GarageScreen screen;

	StartListener(GarageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// At tutorial step 5 the click advances the tutorial and closes its highlight.
		if (GameContext.tutorial.getStep() == 5) {
			// The step advances before the screen changes, so loading begins past step 5.
			GameContext.tutorial.nextStep();

			GameContext.resourceManager.closeGuide();
		}

		GameContext.analytics.startLevel("level_" + GameContext.settings.getLevel());
		GameContext.resourceManager.showScreen("GameLoading");
	}

}
