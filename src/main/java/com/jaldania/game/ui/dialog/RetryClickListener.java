/*
 * Logs a finish and a fresh start of the current level, then asks for confirmation; both analytics
 * events fire on the click, before the answer and whatever it is.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class RetryClickListener extends ClickListener {
	final PauseDialog dialog;
	RetryClickListener(PauseDialog dialog) { this.dialog = dialog; }
	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameContext.analytics.finishLevel("level_" + GameContext.settings.getLevel());
		GameContext.analytics.startLevel("level_" + GameContext.settings.getLevel());
		dialog.showRetryConfirm();
	}
}
