package com.jaldania.game.manager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;
import com.jaldania.game.Tutorial;
import com.uwsoft.editor.renderer.actor.CompositeItem;

/**
 * A tap closes the rewards, opens the next dialog if one is named, and moves the tutorial on when
 * it waits for its rewards.
 */
class RewardsClickListener extends ClickListener {
	final ResourceManager owner;
	final CompositeItem rewards;
	final String next;

	RewardsClickListener(ResourceManager owner, CompositeItem rewards, String next) {
		this.owner = owner;
		this.rewards = rewards;
		this.next = next;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		rewards.remove();
		if (next != null) {
			owner.showDialog(next);
		}
		if (GameContext.tutorial.getStep() == Tutorial.REWARD_STEP) {
			GameContext.tutorial.nextStep();
		}
	}
}
