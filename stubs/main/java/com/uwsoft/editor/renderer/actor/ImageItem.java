// Stand-in for the old Overlap2D editor runtime's ImageItem: a scene2d Image. Without the
// editor's art it starts with a plain solid placeholder drawable (one small texture made from a
// Pixmap, shared by every ImageItem) so it shows; callers set their own drawables.
package com.uwsoft.editor.renderer.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ImageItem extends Image {

	private static TextureRegionDrawable placeholder;

	public ImageItem() {
		super(placeholder());
		setSize(CompositeItem.DEFAULT_WIDTH, CompositeItem.DEFAULT_HEIGHT);
	}

	private static TextureRegionDrawable placeholder() {
		if (placeholder == null) {
			Pixmap pixmap = new Pixmap(4, 4, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.GRAY);
			pixmap.fill();
			placeholder = new TextureRegionDrawable(new TextureRegion(new Texture(pixmap)));
			pixmap.dispose();
		}
		return placeholder;
	}
}
