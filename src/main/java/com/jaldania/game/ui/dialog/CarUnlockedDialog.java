/*
 * Shows the car-unlocked dialog. Each show reads GameConfig.unlockCarId into carId and sets the
 * car picture, name image and class badge the same way CarTryDialog does. It then grows the panel
 * from its centre. The buy button passes carId to CarUnlockedBuyClickListener, which selects that
 * car and opens the garage; the cancel button goes to CancelClickListener. hide shrinks the panel
 * before CarUnlockedCloseAction runs.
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

public class CarUnlockedDialog extends DialogBase implements Dialog {
	private CompositeItem root;
	private CompositeItem bg;
	private ImageItem bgTexture;

	private CompositeItem buyButton;
	private CompositeItem cancelButton;
	private LabelItem buyText;
	private LabelItem cancelText;
	private ImageItem carImage;
	private ImageItem levelImage;
	private ImageItem nameImage;
	/**
	 * Package-private so CarUnlockedBuyClickListener can read it; rewritten on every show.
	 */
	int carId;

	public CarUnlockedDialog() {
		loadUi("dlg_carunlocked");
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void show() {
		// clearActions stops a close animation that is still running. setScale(0) zeroes both
		// axes, so unlike in CarTryDialog the panel grows outward from its centre.
		root.clearActions();
		root.setOrigin(Align.center);
		root.setScale(0.0f);
		root.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.sineOut));
		GameContext.soundManager.playSound(15);
		carId = GameConfig.unlockCarId;
		// nameIndex picks the carDrawables entry, and nameIndex plus one gives the mingzi image
		// number: index 2 gives mingzi3.
		int nameIndex = GameContext.cars.getNameIndex(carId);
		TextureRegionDrawable carIcon = GameContext.resourceManager.carDrawables[nameIndex];
		carImage.setDrawable(carIcon);
		TextureRegionDrawable nameIcon = GameContext.resourceManager.getDrawable("mingzi" + (nameIndex + 1));
		nameImage.setDrawable(nameIcon);
		// pack fits the name image to its new drawable.
		nameImage.pack();

		int carClass = GameContext.cars.getCarClass(carId);
		// Same class to badge mapping as CarTryDialog.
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
		levelImage.setDrawable(GameContext.resourceManager.getDrawable(levelName));
		levelImage.pack();
	}

	public void hide() {
		// CarUnlockedCloseAction is queued after the 0.1 s shrink, so it runs once the panel has
		// vanished.
		root.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.1f), new CarUnlockedCloseAction(this)));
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
		buyButton = root.getCompositeById("btn_buy");
		cancelButton = root.getCompositeById("btn_cancel");
		buyText = buyButton.getLabelById("text");
		cancelText = cancelButton.getLabelById("text");
		carImage = root.getImageById("car");
		levelImage = root.getImageById("level");
		nameImage = root.getImageById("name");

		buyButton.addScript(new SimpleButtonScript());
		cancelButton.addScript(new SimpleButtonScript());
		ActorPadding.expandTouchArea(cancelButton, 10, 10);
		ActorPadding.expandTouchArea(buyButton, 10, 10);

		// Texts and listeners are attached once, during init.
		updateTexts();
		bindListeners();

		// Unlike CarTryDialog, bgTexture is used here without a null check, so the layout must
		// contain bg/texture.
		bgTexture.setDrawable(new TextureRegionDrawable(GameContext.resourceManager.boxBgRegion));
	}

	private void updateTexts() {
		buyText.setText(Strings.get(97));
		cancelText.setText(Strings.get(93));
	}

	private void bindListeners() {
		buyButton.addListener(new CarUnlockedBuyClickListener(this));
		cancelButton.addListener(new CancelClickListener(this));
	}
}
