package com.jaldania.game.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Config;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.item.StatBar;
import com.jaldania.game.utils.ActorPadding;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.BuyButtonScript;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class LeaderGarageScreen extends DialogBase implements Dialog {

	int carIndex;

	private CompositeItem arrowLeft;
	private CompositeItem arrowRight;

	private CompositeItem valuesGroup;

	private ImageItem background;
	private ImageItem leaderImage;

	private ImageItem nameImage;

	private CompositeItem nameGroup;
	private ImageItem bgImage;
	private LabelItem priceLabel;
	private LabelItem upgradePriceLabel;

	private StatBar[] valueBars;
	private CompositeItem buyButton;
	private CompositeItem upgradeButton;
	private LabelItem upgradeLabel;
	private LabelItem usedLabel;

	private CompositeItem useButton;

	private LabelItem useText;

	private LabelItem priceAltLabel;

	public LeaderGarageScreen() {
		loadUi("scr_leader");
	}

	private void refreshTexts() {
		usedLabel.setText(Strings.get(192));

		useText.setText(Strings.get(191));
		upgradeLabel.setText(Strings.get(4));
	}

	/**
	 * Listener class names differ from their actions: buyButton runs purchaseCar and useButton
	 * runs useCar.
	 */
	private void registerListeners() {
		arrowLeft.addListener(new ArrowLeftClickListener(this));
		arrowRight.addListener(new ArrowRightClickListener(this));
		buyButton.addListener(new UseClickListener(this));
		upgradeButton.addListener(new UpgradeClickListener(this));
		useButton.addListener(new BuyClickListener(this));
	}

	/**
	 * Wraps from the first car to the last, e.g. with 5 cars index 0 becomes 4.
	 */
	final void selectPrevious() {
		carIndex--;

		if (carIndex < 0) {
			carIndex = GameContext.leaders.getLeaderCount() - 1;
		}

		refreshView(true);
	}

	/**
	 * Wraps from the last car back to 0, e.g. with 5 cars index 4 becomes 0.
	 */
	final void selectNext() {
		carIndex++;

		if (carIndex > GameContext.leaders.getLeaderCount() - 1) {
			carIndex = 0;
		}

		refreshView(true);
	}

	/**
	 * Pay type 1 goes through the platform SDK and is settled in PurchaseResultHandler; other cars
	 * cost in-game money.
	 */
	final void purchaseCar() {
		boolean licensed = GameContext.leaders.getPayType(carIndex) == 1;
		int price = GameContext.leaders.getPrice(carIndex);

		if (licensed) {
			GameContext.resourceManager.showLoading();

			// Car products are paid under ids offset by 20
			GameContext.PlatformSdk.pay(carIndex + 20, "",
					new PurchaseResultHandler(this));
		} else if (GameContext.settings.getCoins() < price) {
			GameContext.resourceManager.showToast(Strings.get(20));

			GameConfig.initialTab = 3;

			GameContext.resourceManager.showDialog("Charge");
		} else {
			// Buying also makes the car current; settings change before refreshView because
			// refreshView reads them.
			GameContext.settings.setLeaderOwned(carIndex, true, false);
			GameContext.settings.setAvatarIndex(carIndex);
			GameContext.settings.save();

			refreshView(false);

			GameContext.soundManager.playSound(19);
		}
	}

	/**
	 * The cost is for the current level; refreshView hides the upgrade button once the level
	 * reaches 4.
	 */
	final void upgradeCar() {
		int level = GameContext.settings.getLeaderLevel(carIndex);

		int money = GameContext.settings.getCoins();
		int cost = GameContext.leaders.getUpgradeCost(carIndex, level);

		if (money < cost) {
			GameContext.resourceManager.showToast(Strings.get(20));

			GameConfig.initialTab = 3;

			GameContext.resourceManager.showDialog("Charge");
		} else {
			level++;

			GameContext.settings.setLeaderLevel(carIndex, level);
			GameContext.settings.spendCoins(cost);
			GameContext.settings.save();
			GameContext.settings.recordUpgrade();

			refreshView(false);

			GameContext.resourceManager.showDialog("UpgradeComplete");

			GameContext.soundManager.playSound(16);
		}
	}

	final void useCar() {
		GameContext.settings.setAvatarIndex(carIndex);

		refreshView(false);

		GameContext.settings.save();
	}

	public void refreshView(boolean prePaint) {
		int level = GameContext.settings.getLeaderLevel(carIndex);
		boolean bought = GameContext.settings.isLeaderOwned(carIndex);
		// Unowned shows buy and price, owned but not current shows use, and owned and current
		// shows the used label.
		boolean inUse = carIndex == GameContext.settings.getAvatarIndex();
		// 4 is the top level; upgrade controls and next-level stats are shown only below it.
		boolean maxed = level >= 4;

		useButton.setVisible(bought && !inUse);
		usedLabel.setVisible(bought && inUse);

		buyButton.setVisible(!bought);

		upgradeButton.setVisible(bought && !maxed);
		upgradeLabel.setVisible(bought && !maxed);

		// With price hints, priceAltLabel replaces priceLabel; otherwise priceAltLabel, when
		// present, stays hidden.
		if (GameContext.switches != null && GameContext.switches.isZfsxEnabled()) {
			priceAltLabel.setVisible(!bought);
			priceLabel.setVisible(false);
		} else {
			if (priceAltLabel != null)
				priceAltLabel.setVisible(false);

			priceLabel.setVisible(!bought);
		}

		upgradePriceLabel.setVisible(bought && !maxed);

		int price = 0;

		if (bought) {
			if (!maxed) {
				price = GameContext.leaders.getUpgradeCost(carIndex, level);

				upgradePriceLabel.setText("g" + price);
			}
		} else {
			// Pay-type-1 cars show the store price text for product carIndex + 20 when available,
			// else the configured price.
			if (GameContext.leaders.getPayType(carIndex) == 1) {
				if (GameContext.PlatformSdk.isPriceLabelMode()) {
					priceLabel.setText(GameContext.PlatformSdk
							.getPriceLabel(carIndex + 20));

					if (priceAltLabel != null)
						priceAltLabel.setText(GameContext.PlatformSdk
								.getPriceLabel(carIndex + 20));
				} else {
					priceLabel.setText("y"
							+ GameContext.leaders.getPrice(carIndex));

					if (priceAltLabel != null)
						priceAltLabel.setText(Strings.get(114, GameContext.leaders
								.getPrice(carIndex)));

					// The text is reset before appending so exactly one ".00" is added per
					// refresh, e.g. price 6 shows "y6.00".
					if (Config.decimalPrices) {
						priceLabel
								.setText("y" + GameContext.leaders.getPrice(carIndex));
						priceLabel.setText(priceLabel.getText() + ".00");
					}
				}
			} else {
				priceLabel.setText("g"
						+ GameContext.leaders.getPrice(carIndex));
			}
		}

		int value1;
		int value2;

		for (int i = 0; i < 3; i++) {
			level = GameContext.settings.getLeaderLevel(carIndex);

			value1 = GameContext.leaders.getStatValue(carIndex, i,
					level);
			value2 = 0;

			// value2 stays 0 unless the car is owned and below level 4.
			if (bought) {
				if (!maxed)
					value2 = GameContext.leaders.getStatValue(carIndex, i, level + 1);
			}

			int valueType = GameContext.leaders.getStatType(carIndex, i);

			// Stat type t uses string 185 + t. Bar lengths are scaled by 10/6 with integer
			// division, e.g. 60 gives 100 and 7 gives 11.
			valueBars[i].setValues(Strings.get(valueType + 185), value1, value2 - value1,
					value1 * 10 / 6, value2 * 10
							/ 6);

			valueBars[i].refresh();
		}

		nameImage.setDrawable(GameContext.resourceManager.getDrawable(GameContext.leaders
				.getNameImage(carIndex)));

		leaderImage.setDrawable(GameContext.resourceManager
				.getDrawable(GameContext.leaders.getLeaderImage(carIndex)));

		// Packed after the drawable changes so each image takes the new car's size.
		nameImage.pack();
		leaderImage.pack();
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void show() {
		GameContext.resourceManager.setReturnScreen("Garage");

		carIndex = GameContext.settings.getAvatarIndex();

		// A value of -1 from getCurrentCar means no car is chosen, so the first car is shown.
		if (carIndex == -1) {
			carIndex = 0;
		}

		refreshView(true);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(CompositeItem ci) {
		arrowLeft = ci.getCompositeById("btn_arrowleft");
		arrowRight = ci.getCompositeById("btn_arrowright");
		leaderImage = ci.getImageById("leader");
		valuesGroup = ci.getCompositeById("values");
		valueBars = new StatBar[3];

		for (int i = 0; i < 3; i++) {
			StatBar script = new StatBar();
			valuesGroup.getCompositeById("value" + i).addScript(script);

			this.valueBars[i] = script;

			this.valueBars[i].setValues("", 0, 0, 0, 0);
		}

		buyButton = valuesGroup.getCompositeById("btn_buy");
		upgradeButton = valuesGroup.getCompositeById("btn_upgrade");
		upgradeLabel = valuesGroup.getLabelById("lb_upgrade");
		priceLabel = valuesGroup.getLabelById("lb_price");
		upgradePriceLabel = valuesGroup.getLabelById("lb_price_upgrade");
		usedLabel = valuesGroup.getLabelById("lb_used");
		useButton = valuesGroup.getCompositeById("btn_use");
		useText = useButton.getLabelById("text");

		nameGroup = ci.getCompositeById("name");
		nameImage = nameGroup.getImageById("name");
		bgImage = nameGroup.getImageById("bg");
		background = ci.getImageById("bg");
		background.setDrawable(new TextureRegionDrawable(GameContext.resourceManager.garageRegion));

		priceAltLabel = valuesGroup.getLabelById("lb_price-b");

		arrowLeft.addScript(new SimpleButtonScript());
		arrowRight.addScript(new SimpleButtonScript());
		useButton.addScript(new SimpleButtonScript());
		buyButton.addScript(new SimpleButtonScript());
		buyButton.addScript(new BuyButtonScript());
		upgradeButton.addScript(new SimpleButtonScript());

		ActorPadding.expandTouchArea(arrowLeft, 30, 30);
		ActorPadding.expandTouchArea(arrowRight, 30, 30);
		ActorPadding.expandTouchArea(useButton, 10, 10);

		refreshTexts();
		registerListeners();

		leaderImage.setOrigin(Align.right);
		nameImage.setOrigin(Align.center);

		if (!GameContext.PlatformSdk.isPriceLabelMode()) {
			priceLabel.dataVO.style = "font0";
			priceLabel.renew();
		} else {
			priceLabel.setColor(Color.BLACK);
		}

		upgradePriceLabel.dataVO.style = "font0";

		upgradePriceLabel.renew();

		// The price label widens by 60 and shifts left by 30, keeping its centre: x 100 and width
		// 80 become x 70 and width 140, centre still 140.
		if (Config.decimalPrices) {
			priceLabel.dataVO.size = 30;
			priceLabel.dataVO.style = "font0";
			priceLabel.dataVO.x -= 30.0f;
			priceLabel.dataVO.width += 60.0f;

			priceLabel.renew();

			buyButton.setOrigin(Align.center);
			buyButton.setScale(0.7f);
		}
	}

}
