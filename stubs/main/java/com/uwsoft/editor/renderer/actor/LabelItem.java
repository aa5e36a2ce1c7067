// Stand-in for the old Overlap2D editor runtime's LabelItem: a scene2d Label whose editor data
// (dataVO: style, size, x, width) takes effect on renew(). Every style is drawn with libGDX's
// built-in font (one font shared by all labels), scaled to the size.
package com.uwsoft.editor.renderer.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LabelItem extends Label {

	/** Pixel size of libGDX's built-in font (Arial 15). */
	private static final int FONT_SIZE = 15;

	private static LabelStyle labelStyle;

	public LabelVO dataVO = new LabelVO();

	public LabelItem() {
		super("", style());
		setSize(CompositeItem.DEFAULT_WIDTH, CompositeItem.DEFAULT_HEIGHT);
		dataVO.x = getX();
		dataVO.width = getWidth();
	}

	private static LabelStyle style() {
		if (labelStyle == null) {
			labelStyle = new LabelStyle(new BitmapFont(), Color.WHITE);
		}
		return labelStyle;
	}

	/** Applies dataVO to the label. */
	public void renew() {
		setFontScale(dataVO.size / (float) FONT_SIZE);
		setX(dataVO.x);
		setWidth(dataVO.width);
	}

	/** The editor's label data. */
	public static class LabelVO {
		public String style = "";
		public int size = FONT_SIZE;
		public float x;
		public float width;
	}
}
