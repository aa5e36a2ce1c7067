/*
 * Shows one leader at a time with its stats, price and buy, upgrade or use controls, and pages
 * through leaders with wrapping arrows. init looks up the UI items and attaches scripts and the
 * click listeners, show starts on the current avatar, and refreshView redraws everything for
 * leaderIndex from GameContext.settings and GameContext.leaders. The listeners call back into
 * purchaseLeader, upgradeLeader, useLeader and the select methods, each of which changes settings
 * first and then calls refreshView. Pay-type-1 purchases finish later in PurchaseResultHandler,
 * which reads leaderIndex directly.
 */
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

	/**
	 * Index of the leader on display; package-private so PurchaseResultHandler can read it when a
	 * store payment completes. It is set in show and moved by selectPrevious and selectNext.
	 */
	int leaderIndex;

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

	/**
	 * Three bars, one per stat slot, created in init as scripts on value0 to value2.
	 */
	private StatBar[] valueBars;
	private CompositeItem buyButton;
	private CompositeItem upgradeButton;
	private LabelItem upgradeLabel;
	private LabelItem usedLabel;

	private CompositeItem useButton;

	private LabelItem useText;

	/**
	 * Looked up as lb_price-b; shown in place of priceLabel when the switches report
	 * isZfsxEnabled.
	 */
	private LabelItem priceAltLabel;

	public LeaderGarageScreen() {
		loadUi("scr_leader");
	}

	/**
	 * Fills the fixed label texts from Strings by id; called from init once those labels have been
	 * looked up.
	 */
	private void refreshTexts() {
		usedLabel.setText(Strings.get(192));

		useText.setText(Strings.get(191));
		upgradeLabel.setText(Strings.get(4));
	}

	/**
	 * Each listener keeps this screen and, on click, calls the matching package-private action
	 * method here.
	 */
	private void registerListeners() {
		arrowLeft.addListener(new ArrowLeftClickListener(this));
		arrowRight.addListener(new ArrowRightClickListener(this));
		buyButton.addListener(new BuyClickListener(this));
		upgradeButton.addListener(new UpgradeClickListener(this));
		useButton.addListener(new UseClickListener(this));
	}

	/**
	 * Wraps from the first leader to the last, e.g. with 5 leaders index 0 becomes 4.
	 */
	final void selectPrevious() {
		leaderIndex--;

		if (leaderIndex < 0) {
			leaderIndex = GameContext.leaders.getLeaderCount() - 1;
		}

		// Redraws for the new index; selectNext ends the same way.
		refreshView(true);
	}

	/**
	 * Wraps from the last leader back to 0, e.g. with 5 leaders index 4 becomes 0.
	 */
	final void selectNext() {
		leaderIndex++;

		if (leaderIndex > GameContext.leaders.getLeaderCount() - 1) {
			leaderIndex = 0;
		}

		refreshView(true);
	}

	/**
	 * Pay type 1 goes through the platform SDK and is settled in PurchaseResultHandler; other
	 * leaders cost in-game money.
	 */
	final void purchaseLeader() {
		boolean licensed = GameContext.leaders.getPayType(leaderIndex) == 1;
		int price = GameContext.leaders.getPrice(leaderIndex);

		if (licensed) {
			// The loading overlay stays up until PurchaseResultHandler hides it, whether or not
			// the payment completed.
			GameContext.resourceManager.showLoading();

			// Leader products are paid under ids offset by 20
			GameContext.PlatformSdk.pay(leaderIndex + 20, "",
					new PurchaseResultHandler(this));
		} else if (GameContext.settings.getCoins() < price) {
			// Not enough coins: show toast string 20, set initialTab to 3 before showDialog is
			// called, and open the Charge dialog; nothing is bought.
			GameContext.resourceManager.showToast(Strings.get(20));

			GameConfig.initialTab = 3;

			GameContext.resourceManager.showDialog("Charge");
		} else {
			// Buying also makes the leader current; settings change before refreshView because
			// refreshView reads them.
			GameContext.settings.setLeaderOwned(leaderIndex, true, false);
			GameContext.settings.setAvatarIndex(leaderIndex);
			GameContext.settings.save();

			refreshView(false);

			// Sound 19 is also played when a store purchase completes.
			GameContext.soundManager.playSound(19);
		}
	}

	/**
	 * Charges the cost of going from the current level to the next: at level 2 the cost is
	 * getUpgradeCost(index, 2) and the level becomes 3. With fewer coins than the cost nothing
	 * changes and the Charge dialog opens, as in purchaseLeader.
	 */
	final void upgradeLeader() {
		int level = GameContext.settings.getLeaderLevel(leaderIndex);

		int money = GameContext.settings.getCoins();
		int cost = GameContext.leaders.getUpgradeCost(leaderIndex, level);

		if (money < cost) {
			GameContext.resourceManager.showToast(Strings.get(20));

			GameConfig.initialTab = 3;

			GameContext.resourceManager.showDialog("Charge");
		} else {
			level++;

			// Level and coins are written and saved before recordUpgrade and refreshView, so the
			// redraw shows the new level; reaching level 4 hides the upgrade controls.
			GameContext.settings.setLeaderLevel(leaderIndex, level);
			GameContext.settings.spendCoins(cost);
			GameContext.settings.save();
			GameContext.settings.recordUpgrade();

			refreshView(false);

			// The completion dialog opens only after the view has been redrawn.
			GameContext.resourceManager.showDialog("UpgradeComplete");

			GameContext.soundManager.playSound(16);
		}
	}

	/**
	 * Makes the shown leader the current avatar, after which refreshView swaps the use button for
	 * the used label; ownership is not checked here, but the use button is visible only for owned
	 * leaders.
	 */
	final void useLeader() {
		GameContext.settings.setAvatarIndex(leaderIndex);

		refreshView(false);

		GameContext.settings.save();
	}

	/**
	 * Rebuilds the view for leaderIndex; level 4 or above counts as maxed. An unowned leader shows
	 * the buy button and a price; an owned one shows the use button, or the used label when it is
	 * the current avatar, plus upgrade controls while below level 4.
	 */
	public void refreshView(boolean prePaint) {
		int level = GameContext.settings.getLeaderLevel(leaderIndex);
		boolean bought = GameContext.settings.isLeaderOwned(leaderIndex);
		boolean inUse = leaderIndex == GameContext.settings.getAvatarIndex();
		boolean maxed = level >= 4;

		useButton.setVisible(bought && !inUse);
		usedLabel.setVisible(bought && inUse);

		buyButton.setVisible(!bought);

		upgradeButton.setVisible(bought && !maxed);
		upgradeLabel.setVisible(bought && !maxed);

		// When the switches exist and report isZfsxEnabled, priceAltLabel replaces priceLabel for
		// unowned leaders; otherwise priceLabel is used and the alternate is hidden.
		if (GameContext.switches != null && GameContext.switches.isZfsxEnabled()) {
			priceAltLabel.setVisible(!bought);
			priceLabel.setVisible(false);
		} else {
			if (priceAltLabel != null)
				priceAltLabel.setVisible(false);

			priceLabel.setVisible(!bought);
		}

		upgradePriceLabel.setVisible(bought && !maxed);

		// Upgrade and coin prices are prefixed with g and pay-type-1 prices with y, so a coin
		// price of 500 shows g500.
		int price = 0;

		if (bought) {
			if (!maxed) {
				price = GameContext.leaders.getUpgradeCost(leaderIndex, level);

				upgradePriceLabel.setText("g" + price);
			}
		} else {
			// Pay-type-1 leaders show the store price text for product leaderIndex + 20 when available,
			// else the configured price.
			if (GameContext.leaders.getPayType(leaderIndex) == 1) {
				if (GameContext.PlatformSdk.isPriceLabelMode()) {
					priceLabel.setText(GameContext.PlatformSdk
							.getPriceLabel(leaderIndex + 20));

					if (priceAltLabel != null)
						priceAltLabel.setText(GameContext.PlatformSdk
								.getPriceLabel(leaderIndex + 20));
				} else {
					priceLabel.setText("y"
							+ GameContext.leaders.getPrice(leaderIndex));

					if (priceAltLabel != null)
						priceAltLabel.setText(Strings.get(114, GameContext.leaders
								.getPrice(leaderIndex)));

					// With decimal prices the y text is rebuilt and .00 appended, so a price of 6
					// shows y6.00.
					if (Config.decimalPrices) {
						priceLabel
								.setText("y" + GameContext.leaders.getPrice(leaderIndex));
						priceLabel.setText(priceLabel.getText() + ".00");
					}
				}
			} else {
				// Leaders of any other pay type cost coins.
				priceLabel.setText("g"
						+ GameContext.leaders.getPrice(leaderIndex));
			}
		}

		int currentValue;
		int nextValue;

		for (int i = 0; i < 3; i++) {
			level = GameContext.settings.getLeaderLevel(leaderIndex);

			currentValue = GameContext.leaders.getStatValue(leaderIndex, i,
					level);
			nextValue = 0;

			// nextValue stays 0 unless the leader is owned and below level 4.
			if (bought) {
				if (!maxed)
					nextValue = GameContext.leaders.getStatValue(leaderIndex, i, level + 1);
			}

			int valueType = GameContext.leaders.getStatType(leaderIndex, i);

			// Passes the stat name string at 185 plus the stat type, the current value, the gain
			// to the next level, and both values scaled by 10/6 in integer math, so 30 gives 50
			// and 36 gives 60; refresh then applies them.
			valueBars[i].setValues(Strings.get(valueType + 185), currentValue, nextValue - currentValue,
					currentValue * 10 / 6, nextValue * 10
							/ 6);

			valueBars[i].refresh();
		}

		nameImage.setDrawable(GameContext.resourceManager.getDrawable(GameContext.leaders
				.getNameImage(leaderIndex)));

		leaderImage.setDrawable(GameContext.resourceManager
				.getDrawable(GameContext.leaders.getLeaderImage(leaderIndex)));

		// Packed after the drawable changes so each image takes the new leader's size.
		nameImage.pack();
		leaderImage.pack();
	}

	@Override
	public void act(float delta) {
	}

	/**
	 * Runs when the screen opens: Garage becomes the return screen and the view starts on the
	 * current avatar.
	 */
	@Override
	public void show() {
		GameContext.resourceManager.setReturnScreen("Garage");

		leaderIndex = GameContext.settings.getAvatarIndex();

		// A value of -1 from getAvatarIndex means no leader is chosen, so the first leader is shown.
		if (leaderIndex == -1) {
			leaderIndex = 0;
		}

		refreshView(true);
	}

	@Override
	public void dispose() {
	}

	/**
	 * Looks up every item of the scr_leader composite by id and sets all fields that refreshView
	 * reads, so it has to run before show or any redraw.
	 */
	@Override
	public void init(CompositeItem ci) {
		arrowLeft = ci.getCompositeById("btn_arrowleft");
		arrowRight = ci.getCompositeById("btn_arrowright");
		leaderImage = ci.getImageById("leader");
		valuesGroup = ci.getCompositeById("values");
		valueBars = new StatBar[3];

		// Each bar is attached as a script to value0, value1 and value2 and zeroed until
		// refreshView fills it.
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
		// Uses garageRegion, which LoadingScreen creates at progress 11, so loading has to be done
		// before this runs.
		background.setDrawable(new TextureRegionDrawable(GameContext.resourceManager.garageRegion));

		priceAltLabel = valuesGroup.getLabelById("lb_price-b");

		arrowLeft.addScript(new SimpleButtonScript());
		arrowRight.addScript(new SimpleButtonScript());
		useButton.addScript(new SimpleButtonScript());
		buyButton.addScript(new SimpleButtonScript());
		// The buy button carries both a plain button script and BuyButtonScript.
		buyButton.addScript(new BuyButtonScript());
		upgradeButton.addScript(new SimpleButtonScript());

		// Enlarges the touch areas, by 30, 30 for each arrow and 10, 10 for the use button.
		ActorPadding.expandTouchArea(arrowLeft, 30, 30);
		ActorPadding.expandTouchArea(arrowRight, 30, 30);
		ActorPadding.expandTouchArea(useButton, 10, 10);

		refreshTexts();
		registerListeners();

		leaderImage.setOrigin(Align.right);
		nameImage.setOrigin(Align.center);

		// In price label mode the label keeps its style and is drawn black; otherwise it switches
		// to font0, and renew applies the changed dataVO.
		if (!GameContext.PlatformSdk.isPriceLabelMode()) {
			priceLabel.dataVO.style = "font0";
			priceLabel.renew();
		} else {
			priceLabel.setColor(Color.BLACK);
		}

		upgradePriceLabel.dataVO.style = "font0";

		upgradePriceLabel.renew();

		// Decimal prices need room for the .00 suffix: the label drops to size 30, moves 30 left
		// and grows 60 wider, keeping its center, and the buy button is scaled to 0.7 around its
		// center.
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
