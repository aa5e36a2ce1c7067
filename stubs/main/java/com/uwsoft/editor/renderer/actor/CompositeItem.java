// Stand-in for the old Overlap2D editor runtime's CompositeItem: a scene2d Group. The editor
// scenes are not written, so each child is built on its first lookup by id, added under that
// name, and the same object is returned on later lookups. Scripts get init(this) when added and
// act(delta) every frame.
package com.uwsoft.editor.renderer.actor;

import java.util.HashMap;
import java.util.function.Supplier;

import com.badlogic.gdx.scenes.scene2d.Actor;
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
		return child(composites, id, () -> new CompositeItem(id));
	}

	public ImageItem getImageById(String id) {
		return child(images, id, ImageItem::new);
	}

	public LabelItem getLabelById(String id) {
		return child(labels, id, LabelItem::new);
	}

	public SpriterActor getSpriterActorById(String id) {
		return child(spriters, id, SpriterActor::new);
	}

	/** The child of this id, built, named and added on its first lookup. */
	private <T extends Actor> T child(HashMap<String, T> items, String id, Supplier<T> build) {
		T item = items.get(id);
		if (item == null) {
			item = build.get();
			item.setName(id);
			items.put(id, item);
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
