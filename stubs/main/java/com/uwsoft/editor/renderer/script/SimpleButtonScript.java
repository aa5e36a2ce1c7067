// Stand-in for the old Overlap2D editor runtime's SimpleButtonScript: attached to a CompositeItem
// it makes the item a button. It tracks whether the button is held down (press feedback: the
// item shrinks slightly about its centre while pressed) and a toggle state that each click flips
// and setToggle sets.
package com.uwsoft.editor.renderer.script;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.uwsoft.editor.renderer.actor.CompositeItem;

public class SimpleButtonScript implements IScript {

	/** Scale taken off the item while it is pressed. */
	private static final float PRESS_SHRINK = 0.1f;

	protected CompositeItem item;
	protected boolean isDown;
	protected boolean isToggled;

	private final InputListener pressListener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if (isDown) {
				return false;
			}
			isDown = true;
			item.setOrigin(Align.center);
			item.scaleBy(-PRESS_SHRINK);
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			isDown = false;
			item.scaleBy(PRESS_SHRINK);
			if (item.hit(x, y, true) != null) {
				isToggled = !isToggled;
			}
		}
	};

	@Override
	public void init(CompositeItem item) {
		this.item = item;
		item.addListener(pressListener);
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void dispose() {
		item.removeListener(pressListener);
	}

	public boolean isDown() {
		return isDown;
	}

	public boolean isToggled() {
		return isToggled;
	}

	public void setToggle(boolean toggled) {
		isToggled = toggled;
	}

	/** Adds a listener to the button's item. */
	public boolean addListener(EventListener listener) {
		return item.addListener(listener);
	}
}
