package com.jaldania.game.ui.screen;

import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.ui.DialogBase;
import com.uwsoft.editor.renderer.actor.CompositeItem;

/**
 * The race session that the pause, fail and settings dialogs act on. The race itself is not in
 * this code; the session keeps its results, its paused state and the settings it applies.
 */
public class GameScreen extends DialogBase implements Dialog {

	/**
	 * Results of the current session: coins picked up, drift reward and their total, as the Fail
	 * dialog shows them.
	 */
	public int coins;
	public int drift;
	public int totalReward;

	/**
	 * Settings as last applied: control type (0 gravity, 1 touch), car marker and vibration.
	 */
	public int controlType;
	public boolean carmarkerOn;
	public boolean vibrationOn;

	private boolean paused;

	public GameScreen() {
		loadUi("scr_game");
		GameContext.game = this;
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Starts the session over: results are cleared and play runs again.
	 */
	public void restart() {
		coins = 0;
		drift = 0;
		totalReward = 0;
		paused = false;
	}

	public void applySettings() {
		controlType = GameContext.settings.getControlType();
		carmarkerOn = GameContext.settings.isCarmarkerOn();
		vibrationOn = GameContext.settings.isVibrationOn();
	}

	/**
	 * Play stops while the Fail dialog is up.
	 */
	public void onFailShown() {
		paused = true;
	}

	public void onFailHidden() {
		paused = false;
	}

	/**
	 * Play stops while the Pause dialog is up; its continue resumes it.
	 */
	public void onPause() {
		paused = true;
	}

	@Override
	public void onResume() {
		paused = false;
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void show() {
		applySettings();
		restart();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(CompositeItem ui) {
	}

}
