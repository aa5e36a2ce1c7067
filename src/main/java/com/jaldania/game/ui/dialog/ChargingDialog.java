/*
 * Shows a waiting dialog whose label shows string 112 followed by one to four dots, with the dots
 * changing every half second while the dialog acts.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;

public class ChargingDialog extends DialogBase implements Dialog {
	private static final String[] loadingDots = { ".", "..", "...", "...." };
	private CompositeItem root;
	private LabelItem label;
	/**
	 * Cycles from 0 to 3 and is not reset by show, so the dots resume where they stopped last
	 * time.
	 */
	private int dotIndex;
	private float elapsed;

	public ChargingDialog() {
		loadUi("dlg_charging");
	}

	@Override
	public void act(float delta) {
		this.elapsed += delta;
		// Every 0.5 s the next dot string is appended: index 0 to 3 gives "." up to "....", then
		// the index wraps back to 0.
		if (elapsed > 0.5f) {
			elapsed = 0.0f;
			label.setText(Strings.get(112) + loadingDots[dotIndex++]);
			if (dotIndex >= loadingDots.length) {
				dotIndex = 0;
			}
		}
	}

	@Override
	public void show() {
		root.clearActions();
		root.setOrigin(Align.center);
		root.setScale(0.0f);
		root.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.sineOut));
		GameContext.soundManager.playSound(15);
		// Starting above 0.5 makes the first act call set the label at once, instead of half a
		// second later.
		elapsed = 1.0f;
	}

	@Override public void close() { hide(); }

	public void hide() {
		root.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.1f), new ChargingCloseAction(this)));
		GameContext.soundManager.playSound(7);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(CompositeItem parent) {
		root = parent.getCompositeById("main");
		label = root.getLabelById("text");
	}
}
