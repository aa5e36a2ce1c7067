// Stand-in for the old Overlap2D editor runtime's CloseButtonScript: attached to a dialog's
// close button (next to its SimpleButtonScript), it keeps the button above its siblings, so
// items built later in the dialog never cover it.
package com.uwsoft.editor.renderer.script;

import com.uwsoft.editor.renderer.actor.CompositeItem;

public class CloseButtonScript implements IScript {

	private CompositeItem item;

	@Override
	public void init(CompositeItem item) {
		this.item = item;
		item.toFront();
	}

	@Override
	public void act(float delta) {
		item.toFront();
	}

	@Override
	public void dispose() {
	}
}
