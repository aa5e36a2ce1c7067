/*
 * Shows progress by cropping the bar textures instead of stretching them. init caches each image's
 * original texture region. The setters build a narrower region from the same texture origin, so
 * only the left part of the art is drawn, and then size the image to match. The middle layer is
 * optional and pulses its alpha forever.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.script.IScript;

public class TextureBarScript implements IScript {

	private ImageItem foreground;
	private ImageItem middle;
	private ImageItem background;

	private TextureRegion middleRegion;
	private int middleRegionX;
	private int middleRegionY;
	private int middleRegionWidth;
	private int middleRegionHeight;

	private TextureRegion foregroundRegion;
	private int foregroundRegionX;
	private int foregroundRegionY;
	private int foregroundRegionWidth;
	private int foregroundRegionHeight;

	/**
	 * 进度，[0,100]
	 */
	public void setForegroundPercent(final int percent) {
		final int clamped = percent > 100 ? 100 : percent;
		// Integer math truncates: a region width of 301 at 50 percent gives 150.
		final int w = foregroundRegionWidth * clamped / 100;
		// Cropping from the cached region, not the current drawable, lets the bar grow again after
		// it has shrunk.
		foreground.setDrawable(new TextureRegionDrawable(new TextureRegion(
				foregroundRegion.getTexture(), foregroundRegionX,
				foregroundRegionY, w, foregroundRegionHeight)));
		foreground
				.setBounds(foreground.getX(), foreground.getY(), w, foreground
						.getHeight());
	}

	public TextureBarScript() {
	}

	@Override
	public void act(final float delta) {
	}

	public void setMiddlePercent(final int percent) {
		// Zero or less hides the middle layer; percent is not capped here.
		if (percent <= 0) {
			middle.setVisible(false);
		} else {
			middle.setVisible(true);
		}
		final int width = middleRegionWidth * percent / 100;
		middle.setDrawable(new TextureRegionDrawable(new TextureRegion(
				middleRegion.getTexture(), middleRegionX, middleRegionY, width,
				middleRegionHeight)));
		middle.setBounds(middle.getX(), middle.getY(), width, middle.getHeight());

	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(final CompositeItem item) {
		foreground = item.getImageById("fg");
		middle = item.getImageById("mg");
		background = item.getImageById("bg");
		if (middle != null) {
			// The casts require TextureRegionDrawable images. The foreground must exist, while the
			// middle layer may be absent.
			middleRegion = ((TextureRegionDrawable) middle.getDrawable())
					.getRegion();
			middleRegionX = middleRegion.getRegionX();
			middleRegionY = middleRegion.getRegionY();
			middleRegionWidth = middleRegion.getRegionWidth();
			middleRegionHeight = middleRegion.getRegionHeight();
			// Fades to 0, then back to 0.5, taking half a second for each step and repeating
			// forever.
			middle.addAction(Actions.forever(Actions.sequence(
					Actions.alpha(0, 0.5f), Actions.alpha(0.5f, 0.5f))));
		}
		foregroundRegion = ((TextureRegionDrawable) foreground.getDrawable())
				.getRegion();
		foregroundRegionX = foregroundRegion.getRegionX();
		foregroundRegionY = foregroundRegion.getRegionY();
		foregroundRegionWidth = foregroundRegion.getRegionWidth();
		foregroundRegionHeight = foregroundRegion.getRegionHeight();
	}
}
