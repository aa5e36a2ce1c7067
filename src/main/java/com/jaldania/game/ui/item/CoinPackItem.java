/*
 * Drives one coin-pack shop entry built in the scene editor. init binds and styles the child
 * actors. setItem fills in the pack's contents and price. A click on the buy button then runs buy,
 * which opens a platform payment whose callback delivers the pack. Payment and the SDK price label
 * both use product id index + 2. Feature switches and the compact layout flag decide which price
 * label and badge image show. init must run before setItem, refreshPrice or buy.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.graphics.Color;
import com.jaldania.game.Config;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.BuyButtonScript;
import com.uwsoft.editor.renderer.script.IScript;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class CoinPackItem implements Dialog, IScript {
	private CompositeItem bgGroup;
	private CompositeItem itemsGroup;
	private CompositeItem buyButton;
	private LabelItem coinLabel;
	private LabelItem priceLabel;
	private LabelItem missileCountLabel;
	private LabelItem shieldCountLabel;
	private LabelItem nitroCountLabel;
	private LabelItem speedCountLabel;
	private ImageItem nameImage;
	private LabelItem priceBLabel;
	private ImageItem discountImage;
	private ImageItem limitImage;
	/**
	 * Set by setItem and package-private so CoinPackPayCallback can read it when delivering the
	 * pack.
	 */
	int index;

	@Override
	public void init(CompositeItem compositeItem) {
		bgGroup = compositeItem.getCompositeById("bg");
		itemsGroup = compositeItem.getCompositeById("items");

		buyButton = compositeItem.getCompositeById("btn_buy");
		coinLabel = compositeItem.getLabelById("lb_coin");
		priceLabel = compositeItem.getLabelById("lb_price");
		// The name image and the four count labels live inside the bg and items groups, so those
		// groups must be bound first.
		nameImage = bgGroup.getImageById("name");
		missileCountLabel = itemsGroup.getLabelById("lb_count_missile");
		shieldCountLabel = itemsGroup.getLabelById("lb_count_shield");
		nitroCountLabel = itemsGroup.getLabelById("lb_count_nitro");
		speedCountLabel = itemsGroup.getLabelById("lb_count_speed");
		priceBLabel = compositeItem.getLabelById("lb_price-b");
		discountImage = bgGroup.getImageById("img_zhekou");
		limitImage = bgGroup.getImageById("img_xianshi");

		buyButton.addScript(new SimpleButtonScript());
		buyButton.addScript(new BuyButtonScript());
		addBuyListener();

		coinLabel.dataVO.style = "font2";
		coinLabel.renew();

		missileCountLabel.dataVO.style = "font3";
		missileCountLabel.renew();
		shieldCountLabel.dataVO.style = "font3";
		shieldCountLabel.renew();
		nitroCountLabel.dataVO.style = "font3";
		nitroCountLabel.renew();
		speedCountLabel.dataVO.style = "font3";
		speedCountLabel.renew();

		// In price-label mode the SDK supplies the price text, tinted orange here; otherwise the
		// label takes the font0 style.
		if (GameContext.PlatformSdk.isPriceLabelMode()) {
			priceLabel.setColor(new Color(1f, 0.7f, 0f, 1f));
		} else {
			priceLabel.dataVO.style = "font0";
			priceLabel.renew();
		}
		// 紧凑布局调整
		if (Config.compactLayout) {
			// Runs after the branch above, so in compact layout the price label ends up font0 and
			// white in either mode.
			priceLabel.dataVO.size = 26;
			priceLabel.dataVO.style = "font0";
			priceLabel.dataVO.width += 10f;
			priceLabel.renew();
			priceLabel.setColor(Color.WHITE);
		}
		// 价格显示调整
		if (GameContext.switches != null && GameContext.switches.isZfsxEnabled()) {
			priceLabel.setVisible(false);
		} else if (priceBLabel != null) {
			priceBLabel.setVisible(false);
		}
		// 打折图片调整
		if (GameContext.switches != null && GameContext.switches.isLbjmEnabled()) {
			if (discountImage != null)
				discountImage.setVisible(false);
			if (limitImage != null)
				limitImage.setVisible(true);
		} else {
			if (discountImage != null)
				discountImage.setVisible(true);
			if (limitImage != null)
				limitImage.setVisible(false);
		}
	}

	private void addBuyListener() {
		buyButton.addListener(new CoinPackClickListener(this));
	}

	final void buy() {
		// The loading overlay shown here is hidden by CoinPackPayCallback whether or not the
		// payment succeeds.
		GameContext.resourceManager.showLoading();
		GameContext.PlatformSdk.pay(index + 2,
				"",
				new CoinPackPayCallback(this));
	}

	public void refreshPrice() {
		priceLabel.setText(GameContext.PlatformSdk.getPriceLabel(index + 2));
		if (priceBLabel != null)
			priceBLabel.setText(GameContext.PlatformSdk.getPriceLabel(index + 2));
	}

	public void setItem(int index, String name, int price, int missileCount,
			int shieldCount, int nitroCount, int speedCount, int coinCount) {
		this.index = index;
		nameImage.setDrawable(GameContext.resourceManager.getDrawable(name));

		coinLabel.setText(String.valueOf(coinCount));
		// Fallback price text from the integer price, e.g. 6 becomes "y6.00"; in price-label mode
		// refreshPrice below replaces it.
		priceLabel.setText("y" + price + ".00");
		if (priceBLabel != null)
			priceBLabel.setText(Strings.get(114, price));

		// item count
		missileCountLabel.setText(String.valueOf(missileCount));
		shieldCountLabel.setText(String.valueOf(shieldCount));
		nitroCountLabel.setText(String.valueOf(nitroCount));
		speedCountLabel.setText(String.valueOf(speedCount));

		if (GameContext.PlatformSdk.isPriceLabelMode()) {
			refreshPrice();
			GameContext.PlatformSdk.setPayObserver(new CoinPackBuyCallback(this));
		}
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void dispose() {
	}
}
