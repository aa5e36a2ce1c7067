// Stand-in for the old Overlap2D editor runtime's IScript: a behaviour attached to a
// CompositeItem with addScript; init runs at once, act every frame, dispose when it is dropped.
package com.uwsoft.editor.renderer.script;

import com.uwsoft.editor.renderer.actor.CompositeItem;

public interface IScript {

	void init(CompositeItem item);

	void act(float delta);

	void dispose();
}
