/*
 * Shows one promotion pack from the promotion table: a car picture, four prop counts, a current
 * and old price, and a buy button that starts a platform payment. showItem stores the row index
 * and fills text from the table. refreshPrice then rewrites the prices, from the SDK in
 * price-label mode or from the table otherwise, and calls updateVisibility. updateVisibility hides
 * the buy button and price once the pack's car is owned. A switch picks whether prices show in the
 * price group or in a second price label.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.graphics.Color;
import com.jaldania.game.Config;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.utils.PriceFormatter;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.BuyButtonScript;
import com.uwsoft.editor.renderer.script.IScript;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class PropsPackItem implements Dialog, IScript {
	CompositeItem buyButton;
	/**
	 * Holds both the current and old price labels, so hiding it hides both.
	 */
	CompositeItem priceGroup;

	ImageItem hasGotImage;
	private CompositeItem itemsGroup;

	private ImageItem carImage;
	private LabelItem oldPriceLabel;
	private LabelItem priceLabel;
	private LabelItem missileCountLabel;
	private LabelItem shieldCountLabel;
	private LabelItem nitroCountLabel;
	private LabelItem speedCountLabel;
	private LabelItem giftIdLabel;
	
	private LabelItem secondPriceLabel;
	
	int index;

	@Override
	public void init(CompositeItem compositeItem) {
		
		itemsGroup = compositeItem.getCompositeById("items");
		
		priceGroup = compositeItem.getCompositeById("price");
		buyButton = compositeItem.getCompositeById("btn_buy");
		carImage = compositeItem.getImageById("car");
		hasGotImage = compositeItem.getImageById("hasgot");
		
		// The pack id label may be missing from the layout, hence the null check before styling
		// it.
		giftIdLabel = compositeItem.getLabelById("lb_libaoid");
		oldPriceLabel = priceGroup.getLabelById("lb_price_old");
		priceLabel = priceGroup.getLabelById("lb_price");
		missileCountLabel = itemsGroup.getLabelById("lb_count_missile");
		shieldCountLabel = itemsGroup.getLabelById("lb_count_shield");
		nitroCountLabel = itemsGroup.getLabelById("lb_count_nitro");
		speedCountLabel = itemsGroup.getLabelById("lb_count_speed");
		secondPriceLabel = compositeItem.getLabelById("lb_price-b");
		buyButton.addScript(new SimpleButtonScript());
		buyButton.addScript(new BuyButtonScript());
		addBuyListener();

		missileCountLabel.dataVO.style = "font3";
		missileCountLabel.renew();
		shieldCountLabel.dataVO.style = "font3";
		shieldCountLabel.renew();
		nitroCountLabel.dataVO.style = "font3";
		nitroCountLabel.renew();
		speedCountLabel.dataVO.style = "font3";
		speedCountLabel.renew();

		if (giftIdLabel != null) {
			giftIdLabel.dataVO.style = "font2";
			giftIdLabel.renew();
		}
		// 紧凑布局调整
		if (Config.compactLayout) {
			// In compact layout the price label grows 10 units on each side (x minus 10, width
			// plus 20) and the buy button shifts 10 units right.
			priceLabel.dataVO.size = 26;
			priceLabel.dataVO.style = "font0";
			priceLabel.dataVO.x -= 10f;
			priceLabel.dataVO.width += 20f;
			priceLabel.renew();
			priceLabel.setColor(Color.WHITE);
			buyButton.setPosition(buyButton.getX() + 10f, buyButton.getY());
		}
		// With the switch on only the second price label shows, otherwise only the price group; a
		// null switches object counts as off.
		if (GameContext.switches != null && GameContext.switches.isZfsxEnabled()) {
			priceGroup.setVisible(false);
			if (secondPriceLabel != null)
				secondPriceLabel.setVisible(true);
		} else {
			priceGroup.setVisible(true);
			if (secondPriceLabel != null)
				secondPriceLabel.setVisible(false);
		}
	}

	private void addBuyListener() {
		buyButton.addListener(new PropsPackClickListener(this));
	}

	/**
	 * The product id must use the same index + 14 offset as getPriceLabel in refreshPrice, or the
	 * shown price and the charged product differ.
	 */
	final void buy() {
		GameContext.resourceManager.showLoading();
		GameContext.PlatformSdk.pay(index + 14,
				"",
				new PropsPackBuyCallback(this));
	}

	public void refreshPrice() {
		int[] data = GameContext.promotionTable.getRows()[index];
		if (GameContext.PlatformSdk.isPriceLabelMode()) {
			// The SDK price string feeds the current price directly and the old price through
			// PriceFormatter.
			String price = GameContext.PlatformSdk.getPriceLabel(index + 14);
			priceLabel.setText(Strings.get(152, price));
			String oldPrice = PriceFormatter.format(price);
			oldPriceLabel.setText(Strings.get(151, oldPrice));
			if (secondPriceLabel != null)
				secondPriceLabel.setText(Strings.get(114, price));
		} else {
			priceLabel.setText(Strings.get(152, data[5]));
			oldPriceLabel.setText(Strings.get(151, data[6]));
			if (secondPriceLabel != null)
				secondPriceLabel.setText(Strings.get(114, data[5]));
			// 紧凑布局
			if (Config.compactLayout) {
				// Replaces the table price text with a plain form, e.g. 12 becomes "y12.00"; in
				// price-label mode the SDK text is kept.
				priceLabel.setText("y" + data[5] + ".00");
			}
		}
		// Called last so every refresh also reapplies the owned-car state.
		updateVisibility();
	}

	/**
	 * Stores index first because refreshPrice, updateVisibility and buy all read it. Columns used:
	 * 0 car, 1 to 4 counts of missile, shield, nitro and speed, 5 price, 6 old price.
	 */
	public void showItem(int index) {
		this.index = index;
		// Sets text only; refreshPrice must follow to get SDK prices and the owned-car visibility.
		final int[] data = GameContext.promotionTable.getRows()[index];
		final int car = data[0];
		// Column 0 is a car; its name index picks the car picture.
		final int nameIndex = GameContext.cars.getNameIndex(car);
		// icon
		carImage.setDrawable(GameContext.resourceManager.carDrawables[nameIndex]);
		// prices
		oldPriceLabel.setText(Strings.get(151, data[6]));
		priceLabel.setText(Strings.get(152, data[5]));
		// count
		missileCountLabel.setText(String.valueOf(data[1]));
		shieldCountLabel.setText(String.valueOf(data[2]));
		nitroCountLabel.setText(String.valueOf(data[3]));
		speedCountLabel.setText(String.valueOf(data[4]));
	}

	@Override
	public void act(float delta) {
	}

	public void updateVisibility() {
		// This local index is the car id from column 0 of the current row, not the row index.
		final int index = GameContext.promotionTable.getRows()[this.index][0];
		// An owned car hides the buy button and whichever price display the switch selects; the
		// other display keeps what init set.
		if (GameContext.settings.isCarOwned((byte) index)) {
			hasGotImage.setVisible(true);
			if (GameContext.switches != null && GameContext.switches.isZfsxEnabled()) {
				if (secondPriceLabel != null)
					secondPriceLabel.setVisible(false);
			} else {
				priceGroup.setVisible(false);
			}
			buyButton.setVisible(false);
		} else {
			hasGotImage.setVisible(false);
			if (GameContext.switches != null && GameContext.switches.isZfsxEnabled()) {
				if (secondPriceLabel != null)
					secondPriceLabel.setVisible(true);
			} else {
				priceGroup.setVisible(true);
			}
			buyButton.setVisible(true);
		}
	}

	@Override
	public void dispose() {
	}


}
