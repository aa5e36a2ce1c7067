package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;

/**
 * One-shot action: returning true ends it after a single act call, so it checks the tutorial state
 * once per time it is added.
 */
class TryCarHintAction extends Action {
	final HintTarget owner;

	TryCarHintAction(HintTarget hintTarget) {
		owner = hintTarget;
	}

	@Override
	public boolean act(float delta) {
		// At guide step 14, highlights the owner's target actor using its current position and
		// size.
		if (GameContext.guide.getStep() == 14 && !GameContext.ResourceManager.isBusy()) {
			GameContext.ResourceManager.showHint(null, null, owner.targetActor.getX(), owner.targetActor.getY(),
					owner.targetActor.getWidth(), owner.targetActor.getHeight());
		}
		if (GameContext.Settings.getStage() == 9 && GameContext.guide.getStep() == 19
				&& !GameContext.ResourceManager.isBusy()) {
			// Step 19 of stage 9 advances only after a try car id other than -1 is set; otherwise
			// a toast is shown.
			if (GameContext.Settings.getTryCarId() != -1) {
				GameContext.guide.advance();
			} else {
				GameContext.ResourceManager.showToast(Strings.get(197));
			}
		}
		return true;
	}
}
