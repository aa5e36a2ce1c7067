package com.jaldania.game;

/**
 * The tutorial's progress, a step number kept in the save.
 */
public class Tutorial {

	/** The step that waits for the tutorial's first rewards to be looked at. */
	public static final int REWARD_STEP = 3;

	public int getStep() {
		return GameContext.settings.getTutorialStep();
	}

	public void nextStep() {
		GameContext.settings.setTutorialStep(getStep() + 1);
		GameContext.settings.save();
	}
}
