package com.jaldania.game.manager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

/**
 * A tap on the guide text closes it and moves the tutorial on.
 */
class GuideClickListener extends ClickListener {
	final ResourceManager owner;

	GuideClickListener(ResourceManager owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.closeGuide();
		GameContext.tutorial.nextStep();
	}
}
