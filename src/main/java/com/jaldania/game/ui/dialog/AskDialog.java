/*
 * Shows a yes/no prompt. showMessage sets the text, stores the DialogListener, clears the
 * confirmed flag and then calls show, which pops the main group in from scale 0. Confirming sets
 * the flag and calls dismiss, whose shrink ends in a DismissAction that fires onConfirm once and
 * removes the UI. Cancelling removes the UI at once with no callback. init must run before
 * showMessage, because every label and button reference is resolved there.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.listener.DialogListener;
import com.jaldania.game.utils.ActorPadding;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class AskDialog extends DialogBase implements Dialog {


	/**
	 * Child of the root layout that every other widget is looked up under, and the actor that show
	 * and dismiss scale.
	 */
	private CompositeItem mainGroup;
	private LabelItem textLabel;
	private CompositeItem confirmButton;
	private CompositeItem cancelButton;
	private LabelItem confirmLabel;
	private LabelItem cancelLabel;

	// ========== Setup ==========

	public AskDialog() {
		loadUi("dlg_ask");
	}

	private void applyTexts() {
		confirmLabel.setText(Strings.get(9));
		cancelLabel.setText(Strings.get(93));
	}

	private void addButtonListeners() {
		confirmButton.addListener(new ConfirmClickListener(this));
		cancelButton.addListener(new CancelClickListener(this));
	}

	// ========== Dialog Methods ==========

	@Override
	public void init(CompositeItem ctrl) {
		// Cache layout references
		this.mainGroup = ctrl.getCompositeById("main");
		this.confirmButton = mainGroup.getCompositeById("btn_confirm");
		this.cancelButton = mainGroup.getCompositeById("btn_cancel");
		this.textLabel = mainGroup.getLabelById("lb_text");
		this.confirmLabel = confirmButton.getLabelById("text");
		this.cancelLabel = cancelButton.getLabelById("text");
		confirmButton.addScript(new SimpleButtonScript());
		cancelButton.addScript(new SimpleButtonScript());

		ActorPadding.expandTouchArea(confirmButton, 10, 10);
		ActorPadding.expandTouchArea(cancelButton, 10, 10);

		// Apply dynamic content
		applyTexts();
		// Texts and listeners are applied only after the lookups above, since both dereference the
		// cached labels and buttons.
		addButtonListeners();
	}



	public void showMessage(String text, DialogListener callback) {
		textLabel.setText(text);
		this.callback = callback;
		// Cleared on every call so that a confirm from an earlier prompt cannot trigger this new
		// callback.
		confirmed = false;
		show();
	}

	@Override
	public void show() {
		// Clearing pending actions also drops a DismissAction still queued from an earlier
		// dismiss, so a reopened dialog is not removed while it appears.
		mainGroup.clearActions();
		mainGroup.setOrigin(Align.center);
		mainGroup.setScale(0);
		mainGroup.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.sineOut));
		GameContext.soundManager.playSound(15);
	}

	

	/**
	 * Shrinks over 0.1 s, and DismissAction runs only once the shrink finishes.
	 */
	public void dismiss() {
		mainGroup.addAction(Actions.sequence(
				Actions.scaleTo(0, 0, 0.1f),
				new DismissAction(this)));
		GameContext.soundManager.playSound(7);
	}

	/**
	 * No per-frame work here; all motion comes from the scene2d actions queued on mainGroup.
	 */
	@Override
	public void act(float delta) {
	}

	@Override
	public void dispose() {
	}

	// ========== Callback ==========

	DialogListener callback;
	/** Set by ConfirmClickListener; DismissAction runs the callback only when it is set. */
	boolean confirmed;

}
