// Stand-in for the old Overlap2D editor runtime's SpriterActor (a Spriter animation): an Actor
// whose player keeps the entity, the animation time and the looping flag. There is no animation
// art, so nothing is drawn.
package com.uwsoft.editor.renderer.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class SpriterActor extends Actor {

	private final Player player = new Player();

	public SpriterActor() {
		setSize(CompositeItem.DEFAULT_WIDTH, CompositeItem.DEFAULT_HEIGHT);
	}

	public Player getPlayer() {
		return player;
	}

	public void setEntity(int entityId) {
		player.entity = entityId;
		player.time = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		player.update((int) (delta * 1000));
	}

	public static class Player {
		private final Animation animation = new Animation();
		private int entity;
		private int time;

		public Animation getAnimation() {
			return animation;
		}

		public void setTime(int time) {
			this.time = time;
		}

		/** Advances the time by the given milliseconds, wrapping when looping, else stopping at the end. */
		void update(int millis) {
			time += millis;
			if (time >= animation.length) {
				time = animation.looping ? time % animation.length : animation.length;
			}
		}
	}

	public static class Animation {
		public boolean looping = true;
		/** Length in milliseconds. */
		public int length = 1000;
	}
}
