/*
 * Runs one tutorial check against its HintTarget. At step 14 it highlights the target actor. At
 * stage 9, step 19, it advances the tutorial if a trial car is set and shows a toast otherwise.
 * Both branches wait while the resource manager reports busy.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;

class TryCarHintAction extends Action {
	final HintTarget target;

	TryCarHintAction(HintTarget hintTarget) {
		target = hintTarget;
	}

	@Override
	public boolean act(float delta) {
		// At guide step 14, highlights the target actor using its current position and
		// size.
		if (GameContext.tutorial.getStep() == 14 && !GameContext.resourceManager.isBusy()) {
			GameContext.resourceManager.highlightArea(null, null, target.targetActor.getX(), target.targetActor.getY(),
					target.targetActor.getWidth(), target.targetActor.getHeight());
		}
		if (GameContext.settings.getStage() == 9 && GameContext.tutorial.getStep() == 19
				&& !GameContext.resourceManager.isBusy()) {
			if (GameConfig.tryCarId != -1) {
				GameContext.tutorial.nextStep();
			} else {
				GameContext.resourceManager.showToast(Strings.get(197));
			}
		}
		// Returning true ends the action after this single call.
		return true;
	}
}
