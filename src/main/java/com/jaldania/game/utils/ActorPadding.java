package com.jaldania.game.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Makes small buttons easier to hit.
 */
public class ActorPadding {

	/**
	 * Grows the touch area of a group by x on the left and right and y at the top and bottom. An
	 * invisible child behind the others covers the grown area; a touch on it goes to the group's
	 * listeners, since the child belongs to the group.
	 */
	public static void expandTouchArea(Group actor, float x, float y) {
		Actor pad = new Actor();
		pad.setBounds(-x, -y, actor.getWidth() + 2 * x, actor.getHeight() + 2 * y);
		actor.addActorAt(0, pad);
	}
}
