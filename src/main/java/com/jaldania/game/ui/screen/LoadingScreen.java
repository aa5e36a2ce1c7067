/*
 * Loads game assets in small steps, one step per act call, while spinning an icon and showing the
 * percent done. progress doubles as the step selector: 0 allocates the scene arrays, 10 to 16 load
 * textures, 30 to 96 run six model steps counted by stepIndex, 97 to 99 prepare the scene, and 100
 * finishes loading. At 100, later frames only wait for GameContext.switches before switching to
 * MainMenu. show and onHide report to GameContext.gameFlow when it is set.
 */
package com.jaldania.game.ui.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.SoundPlayer;
import com.jaldania.game.manager.LevelScene;
import com.jaldania.game.manager.M3gManager;
import com.jaldania.game.ui.DialogBase;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;

import org.jaldania.m3g.Node;
import org.jaldania.m3g.World;

public class LoadingScreen extends DialogBase implements Dialog {

	private LabelItem progressLabel;
	private LabelItem tipLabel;

	private ImageItem iconImage;

	private int progress;
	/**
	 * Number of model-loading steps, set to 6 on the first frame; stepIndex counts the ones done.
	 */
	private int stepCount;

	private int stepIndex;

	/**
	 * Icon rotation in degrees, lowered by 10 on every frame.
	 */
	private float spinAngle;

	public LoadingScreen() {
		loadUi("scr_loading");
	}

	@Override
	public void act(float delta) {
		iconImage.setRotation(spinAngle);

		spinAngle -= 10.0f;

		progressLabel.setText(progress + "%");

		// At 100 the switch to MainMenu waits until the switches are absent or fetched; the waiting
		// frames load nothing, and the finishing below has run once already.
		if (progress >= 100) {
			if (GameContext.switches == null || GameContext.switches.isFinished()) {
				GameContext.resourceManager.showScreen("MainMenu");
			}
			return;
		}

		M3gManager manager = GameContext.manager;

		// First frame: size the scene arrays by the level count from cars, then jump to 10.
		if (progress <= 0) {
			int levelCount = GameContext.cars.getLevelCount();

			stepCount = 6;

			GameContext.scene.sceneNodes = new Node[levelCount][4];
			GameContext.scene.sceneSubNodes = new Node[levelCount][];
			GameContext.scene.sceneRendered = new boolean[levelCount];

			progress = 10;
		} else if (progress < 30) { // Load textures, one per frame
			if (progress == 10) {
				GameContext.resourceManager.loadingRegion = new TextureRegion(
						new Texture(Gdx.files.internal("loading.etc1")));
			} else if (progress == 11) { // garage.jpg
				GameContext.resourceManager.garageRegion = new TextureRegion(new Texture(
						Gdx.files.internal("garage.jpg")));
			} else if (progress == 12) { // map.etc1
				GameContext.resourceManager.mapRegion = new TextureRegion(
						new Texture(Gdx.files.internal("map.etc1")));
			} else if (progress == 13) { // vippro.etc1
				GameContext.resourceManager.vipProRegion = new TextureRegion(
						new Texture(Gdx.files.internal("vippro.etc1")));
			} else if (progress == 14) { // carpro.etc1
				GameContext.resourceManager.carProRegion = new TextureRegion(new Texture(
						Gdx.files.internal("carpro.etc1")));
			} else if (progress == 15) {
				GameContext.resourceManager.boxBgRegion = new TextureRegion(new Texture(
						Gdx.files.internal("boxbg.etc1")));

				GameContext.resourceManager.carBgRegion = new TextureRegion(new Texture(
						Gdx.files.internal("carbg.jpg")));

				GameContext.resourceManager.winBgRegion = new TextureRegion(new Texture(
						Gdx.files.internal("winbg.jpg")));
			} else if (progress == 16) { // Car images
				// Loads cars/1.png to cars/N.png into carDrawables in one frame, slot i taking
				// file i + 1.
				int carCount = GameContext.cars.getCarCount();

				GameContext.resourceManager.carDrawables = new TextureRegionDrawable[carCount];

				for (int i = 0; i < carCount; i++) {
					GameContext.resourceManager.carDrawables[i] = new TextureRegionDrawable(
							new TextureRegion(new Texture("cars/" + (i + 1) + ".png")));
				}

				// Set to 29 so the increment below lands on 30 and the model steps begin.
				progress = 29;
			}

			// Each texture frame advances by 1, so progress 10 through 16 take seven frames.
			progress += 1;
		} else if (progress < 97) { // Load 3d models
			// stepIndex 0 to 5 picks the step: 5 reaches default and loads the levels, while 4
			// does nothing.
			switch (stepIndex) {
			case 0:
				manager.loadWorld(LevelScene.LEVEL_WORLD);
				break;
			case 1:
				manager.loadWorld(LevelScene.GARAGE_WORLD);
				break;
			case 2:
				manager.preload(1);
				break;
			case 3:
				// loadWorld is called for the level world once more to get its World; the camera
				// node found in it is attached to SoundPlayer with that world and kept in the
				// scene.
				World world = manager.loadWorld(LevelScene.LEVEL_WORLD);

				Node camera = manager.findNode(1548);

				SoundPlayer.attach(camera, world);

				GameContext.scene.camera = camera;

				break;
			case 4:
				break;
			default:
				GameContext.scene.loadLevels();
				break;
			}

			stepIndex += 1;
			// 67 / stepCount is integer division, 11 for six steps, so progress goes 41, 52, 63,
			// 74 and 85.
			progress = 30 + 67 / stepCount * stepIndex;

			// 30 + 11 * 6 is 96, so the last step is set to 97 instead.
			if (stepIndex == stepCount) {
				progress = 97;
			}
		} else if (progress < 100) {
			// One frame at 97 prepares the scene and jumps to 100.
			progress = 100;

			GameContext.scene.prepare();
		}

		// Runs in the frame that reached 100; later frames return at the top check, so
		// finishLoading, music 0 and onHide happen once.
		if (progress >= 100) {
			GameContext.scene.finishLoading();

			GameContext.soundManager.playMusic(0);

			// onHide reports loading finished to GameContext.gameFlow when one is set.
			onHide();
		}
	}

	@Override
	public void show() {
		if (GameContext.gameFlow != null) {
			GameContext.gameFlow.onLoadingShown();
		}
	}

	public void onHide() {
		if (GameContext.gameFlow != null) {
			GameContext.gameFlow.onLoadingFinished();
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(CompositeItem ci) {
		// The background drawable comes from resourceManager.backgroundRegion, which act does not
		// load.
		ci.getImageById("_bg").setDrawable(
				new TextureRegionDrawable(GameContext.resourceManager.backgroundRegion));

		CompositeItem mainGroup = ci.getCompositeById("main");

		progressLabel = mainGroup.getLabelById("lb_progress");
		tipLabel = mainGroup.getLabelById("lb_tip");

		tipLabel.setText("");

		iconImage = mainGroup.getImageById("icon");

		// A centered origin makes the rotation in act spin the icon in place.
		iconImage.setOrigin(Align.center);
	}

}
