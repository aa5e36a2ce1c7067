/*
 * Shows the trial-car dialog. Each show reads GameConfig.tryCarId and fills in the car picture,
 * the name image and the class badge. For cars 6 and 7 it also fills in a skill icon and skill
 * text, then unfolds the panel downward from its top edge. init must run before show, because show
 * uses the actors that init looks up; the button and try texts are set only once, in init. hide
 * shrinks the panel and then runs CarTryCloseAction, and close goes through hide.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.utils.ActorPadding;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class CarTryDialog extends DialogBase implements Dialog {
	private CompositeItem root;
	private CompositeItem bg;
	private ImageItem bgTexture;
	private ImageItem carBg;

	private CompositeItem confirmButton;
	private LabelItem confirmText;
	private ImageItem carImage;
	private ImageItem levelImage;
	private ImageItem nameImage;
	private ImageItem skillImage;
	private LabelItem skillLabel;
	private LabelItem tryLabel;
	/**
	 * Copied from GameConfig.tryCarId on each show, so a later change to that field takes effect
	 * only the next time the dialog is shown.
	 */
	private int carId;

	public CarTryDialog() {
		loadUi("dlg_cartry");
	}

	/**
	 * Nothing happens per frame here; the opening and closing motion is driven by scene2d actions
	 * on root.
	 */
	@Override
	public void act(float delta) {
	}

	@Override
	public void show() {
		// clearActions drops any open or close animation still running. The Y scale then starts at
		// 0 with the origin at the top, so the 0.2 s scaleTo unfolds the panel downward.
		root.clearActions();
		root.setOrigin(Align.top);
		root.setScale(1.0f, 0.0f);
		root.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.sineOut));
		GameContext.soundManager.playSound(15);
		carId = GameConfig.tryCarId;
		// One index selects both the carDrawables entry and the name image, whose names count from
		// 1: index 0 gives "mingzi1".
		int nameIndex = GameContext.cars.getNameIndex(carId);
		TextureRegionDrawable carIcon = GameContext.resourceManager.carDrawables[nameIndex];
		carImage.setDrawable(carIcon);
		TextureRegionDrawable nameIcon = GameContext.resourceManager.getDrawable("mingzi" + (nameIndex + 1));
		nameImage.setDrawable(nameIcon);
		// pack resizes the image to the new drawable, because the name images differ in size from
		// car to car.
		nameImage.pack();

		int carClass = GameContext.cars.getCarClass(carId);
		// Classes 1 to 5 map to the badge drawable names below.
		String levelName = "";
		switch (carClass) {
		case 1:
			levelName = "cji";
			break;
		case 2:
			levelName = "bji";
			break;
		case 3:
			levelName = "aji";
			break;
		case 4:
			levelName = "sji";
			break;
		case 5:
			levelName = "ss";
			break;
		}
		// The badge image is packed after the swap so its bounds follow the new drawable.
		levelImage.setDrawable(GameContext.resourceManager.getDrawable(levelName));
		levelImage.pack();

		// Both are hidden first, so a car without a skill does not keep the icon and text from a
		// car shown earlier.
		skillImage.setVisible(false);
		skillLabel.setVisible(false);
		// Only car ids 6 and 7 have a skill: 6 gets drawable baozou with string 145, and 7 gets
		// youling with string 146.
		if (carId == 6) {
			TextureRegionDrawable skillIcon = GameContext.resourceManager.getDrawable("baozou");
			skillImage.setDrawable(skillIcon);
			skillImage.setVisible(true);
			skillLabel.setText(Strings.get(145));
			skillLabel.setVisible(true);
		} else if (carId == 7) {
			TextureRegionDrawable skillIcon = GameContext.resourceManager.getDrawable("youling");
			skillImage.setDrawable(skillIcon);
			skillImage.setVisible(true);
			skillLabel.setText(Strings.get(146));
			skillLabel.setVisible(true);
		}
	}

	@Override public void close() { hide(); }

	public void hide() {
		// The sequence makes CarTryCloseAction run only after the 0.1 s shrink to zero has
		// finished.
		root.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.1f), new CarTryCloseAction(this)));
		GameContext.soundManager.playSound(7);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(CompositeItem parent) {
		root = parent.getCompositeById("main");
		bg = root.getCompositeById("bg");
		bgTexture = bg.getImageById("texture");
		carBg = root.getImageById("carbg");
		confirmButton = root.getCompositeById("btn_confirm");
		confirmText = confirmButton.getLabelById("text");
		carImage = root.getImageById("car");
		levelImage = root.getImageById("level");
		nameImage = root.getImageById("name");
		skillImage = root.getImageById("skill");
		skillLabel = root.getLabelById("lb_skill");
		tryLabel = root.getLabelById("lb_try");

		carBg.setDrawable(new TextureRegionDrawable(GameContext.resourceManager.carBgRegion));
		confirmButton.addScript(new SimpleButtonScript());
		ActorPadding.expandTouchArea(confirmButton, 10, 10);

		// Texts and the click listener are attached once here, not on each show.
		updateTexts();
		bindListeners();

		// bgTexture is the only lookup in init that is checked for null; the box background is
		// applied only when the layout contains bg/texture.
		if (bgTexture != null) {
			bgTexture.setDrawable(new TextureRegionDrawable(GameContext.resourceManager.boxBgRegion));
		}
	}

	private void updateTexts() {
		confirmText.setText(Strings.get(9));
		tryLabel.setText(Strings.get(144));
	}

	private void bindListeners() {
		confirmButton.addListener(new CarTryClickListener(this));
	}
}
