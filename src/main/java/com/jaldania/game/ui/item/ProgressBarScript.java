/*
 * Shows progress by stretching editor-built bar images. init records the foreground's starting
 * width as the full width and starts an endless alpha pulse on the optional middle layer. The two
 * setters then resize the foreground and middle images to a percentage of that width, so init must
 * run first.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.script.IScript;

public class ProgressBarScript implements IScript {

	private ImageItem foreground;
	private ImageItem middle;
	private ImageItem background;
	private float fullWidth;

	/**
	 * 进度，[0,100]
	 */
	public void setForegroundPercent(final int percent) {
		// Values above 100 are capped at 100: with fullWidth 200, 150 gives 200 and 37 gives 74.
		final int clamped = percent > 100 ? 100 : percent;
		final int w = (int) (fullWidth * clamped / 100.0f);
		foreground
				.setBounds(foreground.getX(), foreground.getY(), w, foreground
						.getHeight());
	}

	public ProgressBarScript() {
	}

	@Override
	public void act(final float delta) {
	}

	public void setMiddlePercent(final int percent) {
		// Zero or less hides the middle layer, and this setter applies no upper cap.
		if (percent <= 0) {
			middle.setVisible(false);
		} else {
			middle.setVisible(true);
		}
		final int width = (int) (fullWidth * percent / 100.0f);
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
		fullWidth = foreground.getWidth();

		if (middle != null) {
			middle.addAction(Actions.forever(Actions.sequence(
					Actions.alpha(0, 0.5f), Actions.alpha(0.5f, 0.5f))));
		}
	}

}
