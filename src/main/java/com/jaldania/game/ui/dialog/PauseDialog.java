/*
 * Pauses the game behind a masked panel with back, retry, continue and setting buttons. show pops
 * the four buttons in with an elastic scale, shows the mask and calls the game's onPause. Continue
 * and close both go through resumeGame. Back and retry each open a confirmation through the
 * resource manager, and its QuitConfirmListener or RetryConfirmListener quits to the main menu or
 * calls restartLevel, then removes this dialog. restartLevel rewrites the stored level, stage and
 * world before loading the game screen again.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.LevelState;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.utils.ActorPadding;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class PauseDialog extends DialogBase implements Dialog {

	// ========== Layout References ==========
	private ImageItem mask;

	private LabelItem titleLabel;
	private CompositeItem backButton;
	private CompositeItem retryButton;
	private CompositeItem continueButton;
	private CompositeItem settingButton;
	private LabelItem backLabel;
	private LabelItem retryLabel;
	private LabelItem continueLabel;
	private LabelItem settingLabel;

	// ========== Setup ==========

	public PauseDialog() {
		loadUi("dlg_pause");
	}

	private void applyTexts() {
		titleLabel.setText(Strings.get(92));
		backLabel.setText(Strings.get(63));
		retryLabel.setText(Strings.get(61));
		continueLabel.setText(Strings.get(32));
		settingLabel.setText(Strings.get(3));
	}

	private void registerListeners() {
		backButton.addListener(new BackClickListener(this));
		retryButton.addListener(new RetryClickListener(this));

		continueButton.addListener(new ContinueClickListener(this));

		settingButton.addListener(new SettingClickListener(this));
	}

	// ========== Dialog Methods ==========

	@Override
	public void init(CompositeItem ctrl) {
		// Cache layout references
		this.mask = ctrl.getImageById("mask");
		mask.setBounds(-1, -1, 802, 482); // 遮罩

		this.titleLabel = ctrl.getLabelById("lb_title");
		this.backButton = ctrl.getCompositeById("btn_back");
		this.retryButton = ctrl.getCompositeById("btn_retry");
		this.continueButton = ctrl.getCompositeById("btn_continue");
		this.settingButton = ctrl.getCompositeById("btn_setting");
		this.backLabel = backButton.getLabelById("text");
		this.retryLabel = retryButton.getLabelById("text");
		this.continueLabel = continueButton.getLabelById("text");
		this.settingLabel = settingButton.getLabelById("text");

		backButton.addScript(new SimpleButtonScript());
		retryButton.addScript(new SimpleButtonScript());
		continueButton.addScript(new SimpleButtonScript());
		settingButton.addScript(new SimpleButtonScript());

		// Centring the origin here lets show scale each button around its middle instead of its
		// corner.
		backButton.setOrigin(Align.center);
		retryButton.setOrigin(Align.center);
		continueButton.setOrigin(Align.center);
		settingButton.setOrigin(Align.center);

		ActorPadding.expandTouchArea(backButton, 10, 10);
		ActorPadding.expandTouchArea(retryButton, 10, 10);
		ActorPadding.expandTouchArea(continueButton, 10, 10);
		ActorPadding.expandTouchArea(settingButton, 10, 10);

		// Apply dynamic content
		applyTexts();
		registerListeners();
	}

	@Override
	public void show() {
		// Reset scales and animate buttons in
		backButton.clearActions();
		retryButton.clearActions();
		continueButton.clearActions();
		settingButton.clearActions();

		// Each show clears actions and restarts from scale 0, so reopening during an animation
		// does not stack a second scale-in on the first.
		backButton.setScale(0);
		retryButton.setScale(0);
		continueButton.setScale(0);
		settingButton.setScale(0);

		backButton.addAction(Actions.scaleTo(1, 1, 0.5f, Interpolation.elasticOut));
		retryButton.addAction(Actions.scaleTo(1, 1, 0.5f, Interpolation.elasticOut));
		continueButton.addAction(Actions.scaleTo(1, 1, 0.5f, Interpolation.elasticOut));
		settingButton.addAction(Actions.scaleTo(1, 1, 0.5f, Interpolation.elasticOut));

		GameContext.soundManager.playSound(15);
		GameContext.resourceManager.setMaskVisible(true);
		GameContext.game.onPause();
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void dispose() {
	}

	// ========== Actions ==========

	final void showQuitConfirm() {
		// Analytics is not touched here; the quit listener records the level finish only once the
		// player confirms.
		GameContext.resourceManager.showConfirm(Strings.get(94), new QuitConfirmListener(this));
	}

	final void showRetryConfirm() {
		GameContext.resourceManager.showConfirm(Strings.get(110), new RetryConfirmListener(this));
	}

	/**
	 * Closing from outside resumes the game the same way the continue button does.
	 */
	@Override public void close() { resumeGame(); }

	final void resumeGame() {
		GameContext.gameFlow.resume();
		removeUi();
	}

	final void restartLevel() {
		// The level code is the only input: world and stage are both derived from it through
		// levelTable, and then all three are written back into settings.
		byte levelCode = GameContext.settings.getLevelCode();
		int world = GameContext.levelTable.getWorld(levelCode);
		int stage = GameContext.levelTable.getStage(levelCode);
		GameContext.settings.setValue(3, levelCode);
		GameContext.settings.setStage(stage);
		GameContext.settings.setWorld(world);
		GameConfig.showLoading = false;
		GameContext.resourceManager.showScreen("GameLoading");
		// The check reads slot 3 right after it was set from levelCode. If it reads back 5, it
		// becomes 6, is saved, and a saved game is marked. A code of 0 or a negative byte leaves
		// hasSavedGame false.
		if (GameContext.settings.getValue(3) > 0) {
			GameContext.settings.addValue(3, 1);
			GameContext.settings.save();
			LevelState.hasSavedGame = true;
		} else {
			LevelState.hasSavedGame = false;
		}
		GameConfig.skipIntro = false;
		// A final save runs on both branches, so the stage, world and skipIntro written above are
		// kept even when slot 3 is not positive.
		GameContext.settings.save();
	}
}
