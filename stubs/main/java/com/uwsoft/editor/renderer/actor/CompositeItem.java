// Stand-in for the old Overlap2D editor runtime's CompositeItem: a scene2d Group. The editor
// scenes are not written, so each child is built on its first lookup by id, added under that
// name, and the same object is returned on later lookups. Scripts get init(this) when added and
// act(delta) every frame.
package com.uwsoft.editor.renderer.actor;

import java.util.HashMap;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.uwsoft.editor.renderer.script.IScript;

public class CompositeItem extends Group {

	/** Size given to every item built here, so clicks and hit tests reach it. */
	public static final float DEFAULT_WIDTH = 100, DEFAULT_HEIGHT = 40;

	private final HashMap<String, CompositeItem> composites = new HashMap<String, CompositeItem>();
	private final HashMap<String, ImageItem> images = new HashMap<String, ImageItem>();
	private final HashMap<String, LabelItem> labels = new HashMap<String, LabelItem>();
	private final HashMap<String, SpriterActor> spriters = new HashMap<String, SpriterActor>();
	private final Array<IScript> scripts = new Array<IScript>();

	public CompositeItem(String name) {
		setName(name);
		setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	/**
	 * The built children stand in the order of their first lookup, not the editor's layering, so
	 * an order below the first one is the first one.
	 */
	@Override
	public boolean setZIndex(int index) {
		return super.setZIndex(Math.max(0, index));
	}

	public CompositeItem getCompositeById(String id) {
		CompositeItem item = composites.get(id);
		if (item == null) {
			item = new CompositeItem(id);
			composites.put(id, item);
			addActor(item);
		}
		return item;
	}

	public ImageItem getImageById(String id) {
		ImageItem item = images.get(id);
		if (item == null) {
			item = new ImageItem();
			item.setName(id);
			images.put(id, item);
			addActor(item);
		}
		return item;
	}

	public LabelItem getLabelById(String id) {
		LabelItem item = labels.get(id);
		if (item == null) {
			item = new LabelItem();
			item.setName(id);
			labels.put(id, item);
			addActor(item);
		}
		return item;
	}

	public SpriterActor getSpriterActorById(String id) {
		SpriterActor item = spriters.get(id);
		if (item == null) {
			item = new SpriterActor();
			item.setName(id);
			spriters.put(id, item);
			addActor(item);
		}
		return item;
	}

	public void addScript(IScript script) {
		scripts.add(script);
		script.init(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (int i = 0; i < scripts.size; i++) {
			scripts.get(i).act(delta);
		}
	}
}
