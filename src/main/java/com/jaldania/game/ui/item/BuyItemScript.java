/*
 * Drives one shop item card built in the scene editor. init looks up the card's child panels,
 * labels and images by id, styles them, attaches a BuyClickListener to the buy button and uses the
 * GameContext switches to pick which price and badge elements show. setItem then fills the card
 * for one gift and shows either the platform-payment panels (payMode 1) or the coin panel, and
 * setDiscount rescales the coin price. A click reaches onBuyClicked, which pays through
 * PlatformSdk in mode 1 and spends coins otherwise. The methods share itemIndex, payMode, amount
 * and discountPercent, so init must run before setItem, and setItem before setDiscount or any
 * click.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.graphics.Color;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.BuyButtonScript;
import com.uwsoft.editor.renderer.script.IScript;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;
import com.jaldania.game.Config;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.utils.PriceFormatter;

public class BuyItemScript implements Dialog, IScript {

	private CompositeItem background;
	private CompositeItem promotionPanel;
	private CompositeItem rmbPanel;
	private CompositeItem coinPanel;

	private ImageItem rmbIcon;
	private LabelItem rmbCountLabel;

	private LabelItem priceLabel;

	private ImageItem coinIcon;
	private LabelItem coinCountLabel;
	private LabelItem coinPriceLabel;

	private LabelItem oldPriceLabel;

	private LabelItem coinLabel;
	private LabelItem nameLabel;

	private CompositeItem buyButton;
	private LabelItem priceLabelB;

	private ImageItem redLineImage;
	private ImageItem promoImage;
	private ImageItem limitedTimeImage;

	/**
	 * Percentage applied to coin prices. It stays 0 until setDiscount is called, so a coin
	 * purchase made before then costs 0.
	 */
	private int discountPercent;

	/**
	 * Row index into the PropConfig gifts table. The platform product id is this plus 10, so index
	 * 3 pays for product 13.
	 */
	int itemIndex;

	/**
	 * A value of 1 selects platform payment; any other value selects coin purchase.
	 */
	private int payMode;

	/**
	 * The currentPrice passed to setItem, which setDiscount reuses to recompute the coin label.
	 */
	private int amount;

	/**
	 * Replaces the prices that setItem wrote from its arguments with the platform SDK's label for
	 * product itemIndex + 10. The old-price line gets the PriceFormatter version of the same
	 * label.
	 */
	private void refreshPrices() {
		final String oldPriceString = PriceFormatter
				.format(GameContext.PlatformSdk.getPriceLabel(itemIndex + 10));
		if (priceLabelB != null) {
			priceLabelB.setText(GameContext.PlatformSdk
					.getPriceLabel(itemIndex + 10));
		}
		priceLabel.setText(Strings.get(152, GameContext.PlatformSdk
				.getPriceLabel(itemIndex + 10)));
		oldPriceLabel.setText(Strings.get(151, oldPriceString));
	}

	private void bindBuyClick() {
		buyButton.addListener(new BuyClickListener(this));
	}

	final void onBuyClicked() {
		if (payMode == 1) {
			GameContext.resourceManager.showLoading();
			// Loading is shown before pay is called, and PropsPackPayCallback receives the outcome
			// for product itemIndex + 10.
			GameContext.PlatformSdk
					.pay(itemIndex + 10, "", new PropsPackPayCallback(this));
		} else {
			// Row layout: [0] coin cost, [2] granted prop type, [3] granted count.
			final int[] gift = GameContext.PropConfig
					.getGifts()[itemIndex];
			final int reqCoin = gift[0];
			final int givenPropType = gift[2];
			final int givenPropCount = gift[3];
			final int coin = GameContext.settings.getCoins();
			// Multiplying before dividing keeps integer precision: 500 coins at 80 percent gives
			// 40000 / 100 = 400, whereas computing 80 / 100 first would truncate to 0.
			final int price = reqCoin * discountPercent / 100;
			// Too few coins opens the Charge dialog on tab 3 instead of buying.
			if (coin < price) {
				GameContext.resourceManager
						.showToast(Strings.get(20));
				GameConfig.initialTab = 3;
				GameContext.resourceManager
						.showDialog("Charge");
			} else {
				// Saving right after buyProp persists the deducted coins and the granted props
				// before the rewards popup opens.
				GameContext.settings
						.buyProp(givenPropType, givenPropCount, price);
				GameContext.settings.save();
				GameContext.resourceManager
						.showRewards(new int[][] { { givenPropType, givenPropCount } });
			}
		}
	}

	/**
	 * Only coin mode updates the label; for example, amount 250 at 60 percent gives g150. In
	 * platform mode the percentage is still stored for onBuyClicked.
	 */
	public void setDiscount(int percent) {
		this.discountPercent = percent;
		if (payMode == 0) {
			coinPriceLabel.setText("g" + amount * discountPercent / 100);
		}
	}

	/**
	 * Must follow init, because every label written here is looked up there. nameLabel gets an
	 * empty string when giftNameTextId is -1.
	 */
	public void setItem(int giftIndex,
			final int currentPrice,
			final int originPrice,
			final int giftPropTypeId,
			final int giftPropCount,
			final int coinCount,
			final int payMode,
			final int giftNameTextId) {
		this.itemIndex = giftIndex;
		this.payMode = payMode;
		this.amount = currentPrice;
		if (nameLabel != null)
			nameLabel.setText(
					giftNameTextId == -1 ? "" : Strings.get(giftNameTextId));

		if (payMode == 1) {
			this.rmbCountLabel.setText("x " + giftPropCount);
			this.rmbIcon.setDrawable(GameContext.resourceManager
					.getDrawable(GameContext.PropConfig.getIconName(giftPropTypeId)));
			this.priceLabel.setText(Strings.get(152, currentPrice));
			this.oldPriceLabel.setText(Strings.get(151, originPrice));
			this.coinLabel.setText(String.valueOf(coinCount));

			promotionPanel.setVisible(true);
			rmbPanel.setVisible(true);
			coinPanel.setVisible(false);

			// Overwrites the template text set just above; for example, currentPrice 6 becomes
			// y6.00.
			if (Config.showYuanPrice) {
				this.priceLabel.setText("y" + currentPrice + ".00");
			}

			if (priceLabelB != null) {
				priceLabelB.setText(Strings.get(114, currentPrice));
			}

			if (GameContext.switches != null && GameContext.switches.isZfsxEnabled()) {
				buyButton.setPosition(buyButton.getX(), 33.5f);
			}

		} else { // 金币购买
			this.coinCountLabel.setText("x " + giftPropCount);
			this.coinIcon.setDrawable(GameContext.resourceManager
					.getDrawable(GameContext.PropConfig.getIconName(giftPropTypeId)));
			this.coinPriceLabel.setText("g" + currentPrice);
			// Shown here whatever the zfsx switch is set to, even though init hid it when that
			// switch is on.
			coinPriceLabel.setVisible(true);

			promotionPanel.setVisible(false);
			rmbPanel.setVisible(false);
			coinPanel.setVisible(true);

			if (priceLabelB != null) {
				priceLabelB.setVisible(false);
			}
		}

		buyButton.addScript(new SimpleButtonScript());
		buyButton.addScript(new BuyButtonScript());

		// This runs after the panels are filled so that refreshPrices overwrites the argument
		// prices. It also registers a PayCallback as the platform's pay observer.
		if (payMode == 1 && GameContext.PlatformSdk.isPriceLabelMode()) {
			refreshPrices();
			GameContext.PlatformSdk.setPayObserver(new PayCallback(this));
		}

	}

	@Override
	public void act(final float delta) {
	}

	@Override
	public void dispose() {
	}

	/**
	 * The optional children (lb_name, lb_price-b, the red line and both badges) are null-checked.
	 * The others are used without checks, so the layout must provide them.
	 */
	@Override
	public void init(final CompositeItem item) {
		background = item.getCompositeById("bg");
		promotionPanel = item.getCompositeById("promotion");
		rmbPanel = item.getCompositeById("byrmb");
		coinPanel = item.getCompositeById("bycoin");

		rmbIcon = rmbPanel.getImageById("icon");
		rmbCountLabel = rmbPanel.getLabelById("lb_count");

		coinIcon = coinPanel.getImageById("icon");
		coinCountLabel = coinPanel.getLabelById("lb_count");
		coinPriceLabel = coinPanel.getLabelById("lb_price");

		priceLabel = promotionPanel.getLabelById("lb_price");
		oldPriceLabel = promotionPanel.getLabelById("lb_price_old");
		coinLabel = promotionPanel.getLabelById("lb_coin");

		nameLabel = item.getLabelById("lb_name");
		buyButton = item.getCompositeById("btn_buy");
		priceLabelB = item.getLabelById("lb_price-b");

		redLineImage = promotionPanel.getImageById("img_redline");
		promoImage = promotionPanel.getImageById("img_tejia");
		limitedTimeImage = promotionPanel.getImageById("img_xianshi");

		if (nameLabel != null) {
			nameLabel.setVisible(Config.showItemNames);
		}

		bindBuyClick();
		// Each style change is followed by renew() so the label is rebuilt with the new font.
		rmbCountLabel.dataVO.style = "font3";
		rmbCountLabel.renew();
		coinCountLabel.dataVO.style = "font3";
		coinCountLabel.renew();
		coinLabel.dataVO.style = "font2";
		coinLabel.renew();
		coinPriceLabel.dataVO.style = "font0";
		coinPriceLabel.renew();
		// Enlarges the main price and turns it white when yuan prices are shown, to match the
		// y-prefixed text that setItem writes.
		if (Config.showYuanPrice) {
			priceLabel.dataVO.size = 20;
			priceLabel.dataVO.style = "font0";
			priceLabel.renew();
			priceLabel.setColor(Color.WHITE);
		}
		// With the zfsx switch on, only priceLabelB shows, and the regular price, old price, coin
		// price and red line are hidden; with it off, the reverse.
		if (GameContext.switches != null && GameContext.switches.isZfsxEnabled()) {
			if (priceLabelB != null) {
				priceLabelB.setVisible(true);
			}
			priceLabel.setVisible(false);
			coinPriceLabel.setVisible(false);
			oldPriceLabel.setVisible(false);
			if (redLineImage != null) {
				redLineImage.setVisible(false);
			}
		} else {
			if (priceLabelB != null) {
				priceLabelB.setVisible(false);
			}
			priceLabel.setVisible(true);
			coinPriceLabel.setVisible(true);
			oldPriceLabel.setVisible(true);
			if (redLineImage != null) {
				redLineImage.setVisible(true);
			}
		}

		// The lbjm switch swaps the promo badge for the limited-time badge.
		if (GameContext.switches != null && GameContext.switches.isLbjmEnabled()) {
			if (promoImage != null) {
				promoImage.setVisible(false);
			}
			if (limitedTimeImage != null) {
				limitedTimeImage.setVisible(true);
			}
		} else {
			if (promoImage != null) {
				promoImage.setVisible(true);
			}
			if (limitedTimeImage != null) {
				limitedTimeImage.setVisible(false);
			}
		}
	}
}
