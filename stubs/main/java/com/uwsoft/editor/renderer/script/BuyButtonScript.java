// Stand-in for the old Overlap2D editor runtime's BuyButtonScript: attached to a buy button
// (next to its SimpleButtonScript), it makes the button pulse gently and endlessly to draw the
// eye. The pulse scales relative to the current scale, so press feedback and set scales keep.
package com.uwsoft.editor.renderer.script;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.uwsoft.editor.renderer.actor.CompositeItem;

public class BuyButtonScript implements IScript {

	private CompositeItem item;
	private Action pulse;

	@Override
	public void init(CompositeItem item) {
		this.item = item;
		item.setOrigin(Align.center);
		pulse = Actions.forever(Actions.sequence(
				Actions.scaleBy(0.05f, 0.05f, 0.5f),
				Actions.scaleBy(-0.05f, -0.05f, 0.5f)));
		item.addAction(pulse);
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void dispose() {
		item.removeAction(pulse);
	}
}
