package com.jaldania.cargame;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.SoundPlayer;
import com.jaldania.game.Tutorial;
import com.jaldania.game.data.GameData;
import com.jaldania.game.manager.LevelScene;
import com.jaldania.game.manager.M3gManager;
import com.jaldania.game.manager.ResourceManager;
import com.jaldania.game.ui.DialogBase;

/**
 * The game: makes the shared objects, loads the tables and the save, and shows the Loading
 * screen. Every frame acts and draws the UI. It is also the game flow the screens report to.
 */
public class CarGame implements ApplicationListener {

	@Override
	public void create() {
		GameContext.gameFlow = this;
		GameContext.uiCamera = new OrthographicCamera();
		GameContext.uiCamera.setToOrtho(false, ResourceManager.WIDTH, ResourceManager.HEIGHT);
		GameData.load();
		GameContext.settings = SaveData.load();
		GameContext.tutorial = new Tutorial();
		GameContext.soundManager = new SoundPlayer();
		GameContext.manager = new M3gManager();
		GameContext.scene = new LevelScene();
		GameContext.resourceManager = new ResourceManager();
		Gdx.input.setInputProcessor(new InputMultiplexer(GameContext.resourceManager.getStage(),
				new BackKeyProcessor(this)));
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		GameContext.resourceManager.showScreen("Loading");
	}

	@Override
	public void resize(int width, int height) {
		GameContext.resourceManager.getStage().getViewport().update(width, height, true);
	}

	/**
	 * Clears, then acts (screens may draw their 3D part there) and draws the UI on top.
	 */
	@Override
	public void render() {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		GameContext.resourceManager.getStage().act(Gdx.graphics.getDeltaTime());
		GameContext.resourceManager.getStage().draw();
	}

	@Override
	public void pause() {
		GameContext.PlatformSdk.onPause();
		GameContext.analytics.onPause();
	}

	/**
	 * Back in the foreground, or back from the pause dialog: the platform, analytics and the
	 * current screen resume.
	 */
	@Override
	public void resume() {
		GameContext.PlatformSdk.onResume();
		GameContext.analytics.onResume();
		DialogBase screen = GameContext.resourceManager.getCurrentScreen();
		if (screen instanceof Dialog) {
			((Dialog) screen).onResume();
		}
	}

	@Override
	public void dispose() {
		GameContext.resourceManager.getStage().dispose();
	}

	/**
	 * Leaves the level for the main menu.
	 */
	public void quitToMainMenu() {
		GameContext.resourceManager.showScreen("MainMenu");
	}

	/**
	 * The Loading screen shows: the remote switches are fetched while it loads.
	 */
	public void onLoadingShown() {
		if (GameContext.switches != null) {
			GameContext.switches.fetch();
		}
	}

	/**
	 * The Loading screen has loaded everything; it may still wait for the switches.
	 */
	public void onLoadingFinished() {
		GameContext.analytics.onEvent("loading_finished");
	}

	/**
	 * The Back key: closes the top dialog, else pauses the race (the Pause dialog), else goes to
	 * the return screen, else runs the platform's exit. Nothing happens before the hub has first
	 * shown.
	 */
	void back() {
		if (!GameContext.resourceManager.isFirstShown()) {
			return;
		}
		if (GameContext.resourceManager.closeTopDialog()) {
			return;
		}
		if (GameContext.resourceManager.getCurrentScreen() == GameContext.game) {
			GameContext.resourceManager.showDialog("Pause");
			return;
		}
		if (GameContext.resourceManager.showReturnScreen()) {
			return;
		}
		GameContext.PlatformSdk.exit();
	}
}
