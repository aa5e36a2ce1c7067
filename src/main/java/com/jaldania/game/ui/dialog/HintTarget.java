package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The actor that TryCarHintAction highlights; its position and size are read when the action runs.
 */
class HintTarget {
	final Actor targetActor;

	HintTarget(Actor targetActor) {
		this.targetActor = targetActor;
	}
}
