/*
 * Presents one promotion bundle, chosen by GameConfig.promotionIndex, as a car with four item
 * counts and a price. init resolves the layout once, restyles labels and adapts the layout to the
 * pricing mode, the channel type and the zfsx switch. show fills everything from that promotion's
 * table row and pops the main group in. Buying goes through BuyClickListener and
 * PurchaseResultListener, which read level and call dismiss on success; dismiss shrinks the panel
 * and ends in PromotionHideAction.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Config;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.utils.ActorPadding;
import com.jaldania.game.utils.PriceFormatter;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.BuyButtonScript;
import com.uwsoft.editor.renderer.script.CloseButtonScript;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class PromotionDialog extends DialogBase implements Dialog {

	// ========== Layout References ==========
	private CompositeItem main, bg, items, price;
	private ImageItem texture, carTexture, carbg;
	private CompositeItem btnBuy;
	private CompositeItem btnClose;
	private LabelItem lbPrice, lbPriceOld, lbPromotionId;
	private ImageItem carNameImage, skillImage;
	private LabelItem skillLabel;
	private LabelItem lbCountMissile, lbCountShield, lbCountNitro, lbCountSpeed;
	/**
	 * Zero-based promotion row index, set on each show and read by the buy and purchase-result
	 * listeners to pick the product and the saved promotion.
	 */
	int level;

	// ========== Setup ==========

	public PromotionDialog() {
		loadUi("dlg_promotion");
	}

	private void setupExtras() {
	}

	private void addButtonListeners() {
		btnBuy.addListener(new BuyClickListener(this));
		btnClose.addListener(new PromotionCloseClickListener(this));
		if (kefuButton != null) {
			kefuButton.addListener(new SupportClickListener(this));
		}
	}

	// ========== Dialog Methods ==========

	@Override
	public void init(CompositeItem ctrl) {
		// Cache layout references
		this.main = ctrl.getCompositeById("main");
		this.bg = main.getCompositeById("bg");
		this.items = main.getCompositeById("items");
		this.price = main.getCompositeById("price");
		this.texture = bg.getImageById("texture");
		this.carTexture = main.getImageById("cartexture");
		this.carbg = main.getImageById("carbg");
		this.btnBuy = main.getCompositeById("btn_buy");
		this.btnClose = main.getCompositeById("btn_close");
		this.lbCountMissile = items.getLabelById("lb_count_missile");
		this.lbCountShield = items.getLabelById("lb_count_shield");
		this.lbCountNitro = items.getLabelById("lb_count_nitro");
		this.lbCountSpeed = items.getLabelById("lb_count_speed");
		this.lbPrice = price.getLabelById("lb_price");
		this.lbPriceOld = price.getLabelById("lb_price_old");
		this.lbPromotionId = main.getLabelById("lb_promotion_id");
		this.carNameImage = main.getImageById("carname");
		this.skillImage = main.getImageById("skill");
		this.skillLabel = main.getLabelById("lb_skill");
		carbg.setDrawable(new TextureRegionDrawable(GameContext.resourceManager.carBgRegion));

		// Optional in the layout: without a "kefu" panel, kefuPanel and kefuButton stay null and
		// addButtonListeners skips the support listener. It runs further down, after this lookup,
		// so the button is known by then.
		this.kefuPanel = main.getCompositeById("kefu");
		if (kefuPanel != null) {
			this.kefuButton = kefuPanel.getCompositeById("btn_kefu");
			kefuButton.setVisible(GameContext.PlatformSdk.isServiceEnabled());
		}
		this.lbPriceB = main.getLabelById("lb_price-b");

		btnBuy.addScript(new SimpleButtonScript());
		btnBuy.addScript(new BuyButtonScript());
		btnClose.addScript(new SimpleButtonScript());
		btnClose.addScript(new CloseButtonScript());
		if (kefuButton != null) {
			kefuButton.addScript(new SimpleButtonScript());
		}

		ActorPadding.expandTouchArea(btnClose, 10, 10);
		ActorPadding.expandTouchArea(btnBuy, 10, 10);

		// Apply dynamic content
		lbPromotionId.dataVO.style = "font2";
		// Each dataVO change is followed by renew so the label is rebuilt with the new style.
		lbPromotionId.renew();
		setupExtras();
		addButtonListeners();

		lbCountMissile.dataVO.style = "font3";
		lbCountMissile.renew();
		lbCountShield.dataVO.style = "font3";
		lbCountShield.renew();
		lbCountNitro.dataVO.style = "font3";
		lbCountNitro.renew();
		lbCountSpeed.dataVO.style = "font3";
		lbCountSpeed.renew();

		if (texture != null) {
			texture.setDrawable(new TextureRegionDrawable(GameContext.resourceManager.boxBgRegion));
		}

		// Yuan pricing switches the price label to a larger white font0 style, widens it by 60 and
		// shifts the buy button 30 to the right to make room; show then overwrites the price text
		// in this mode.
		if (Config.useYuanPrice) {
			lbPrice.dataVO.size = 38;
			lbPrice.dataVO.style = "font0";
			lbPrice.dataVO.width += 60;
			lbPrice.renew();
			lbPrice.setColor(Color.WHITE);
			btnBuy.setPosition(btnBuy.getX() + 30, btnBuy.getY());
		}

		if (GameContext.PlatformSdk.getChannelType() == 1) {
			skillImage.setPosition(skillImage.getX() + 70, skillImage.getY());
			skillLabel.setWidth(skillLabel.getWidth() - 100);
		}

		// With the zfsx switch on, the single "-b" price label replaces the price group.
		if (GameContext.switches != null && GameContext.switches.isZfsxEnabled()) {
			price.setVisible(false);
			if (lbPriceB != null) {
				lbPriceB.setVisible(true);
			}
		} else {
			price.setVisible(true);
			if (lbPriceB != null) {
				lbPriceB.setVisible(false);
			}
		}

	}

	private CompositeItem kefuPanel;
	private LabelItem lbPriceB;
	private CompositeItem kefuButton;

	@Override
	public void show() {
		main.clearActions();
		main.setOrigin(Align.center);
		main.setScale(0);
		main.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.sineOut));
		GameContext.soundManager.playSound(15);

		// Read on each show, so changing GameConfig.promotionIndex between openings changes the
		// bundle; index 0 is labelled "1".
		level = GameConfig.promotionIndex;
		lbPromotionId.setText(String.valueOf(level + 1));
		// Row layout as used below: [0] car id, [1] to [4] the missile, shield, nitro and speed
		// counts, [5] price, [6] old price.
		int[] promo = GameContext.promotionTable.getRows()[level];
		int carId = promo[0];
		lbCountMissile.setText("x" + promo[1]);
		lbCountShield.setText("x" + promo[2]);
		lbCountNitro.setText("x" + promo[3]);
		lbCountSpeed.setText("x" + promo[4]);
		// In price-label mode all three price texts come from the platform SDK's label string for
		// the product, with the old price passed through PriceFormatter; otherwise they use the
		// table prices.
		if (GameContext.PlatformSdk.isPriceLabelMode()) {
			// promotion product ids start at 14
			String skuprice = GameContext.PlatformSdk.getPriceLabel(level + 14);
			lbPrice.setText(Strings.get(152, skuprice));
			String formattedSkuPrice = PriceFormatter.format(skuprice);
			lbPriceOld.setText(Strings.get(151, formattedSkuPrice));
			if (lbPriceB != null) {
				lbPriceB.setText(Strings.get(114, skuprice));
			}
		} else {
			lbPrice.setText(Strings.get(152, promo[5]));
			lbPriceOld.setText(Strings.get(151, promo[6]));
			if (lbPriceB != null) {
				lbPriceB.setText(Strings.get(114, promo[5]));
			}
		}

		// Applied after either branch, so in yuan mode the main price becomes "y", then the table
		// price, then ".00" (6 gives "y6.00"); the old-price and -b labels keep their earlier
		// text.
		if (Config.useYuanPrice) {
			lbPrice.setText("y" + promo[5] + ".00");
		}

		// Car visuals are chosen by name index: index 0 uses carDrawables[0] and the "mingzi1"
		// region.
		int nameIndex = GameContext.cars.getNameIndex(carId);
		TextureRegionDrawable carIcon = GameContext.resourceManager.carDrawables[nameIndex];
		carTexture.setDrawable(carIcon);
		TextureRegionDrawable carNameRegion = GameContext.resourceManager
				.getDrawable("mingzi" + (nameIndex + 1));
		carNameImage.setDrawable(carNameRegion);
		// Sized to the region's pixel dimensions so that names of different lengths are not
		// stretched to one box.
		carNameImage.setSize(carNameRegion.getRegion().getRegionWidth(),
				carNameRegion.getRegion().getRegionHeight());
		// Hidden first on every show so a skill shown for an earlier car does not stay visible;
		// only car ids 6 and 7 turn it back on.
		skillImage.setVisible(false);
		skillLabel.setVisible(false);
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

	/**
	 * close animates out through dismiss instead of removing the UI at once.
	 */
	@Override public void close() { dismiss(); }

	public void dismiss() {
		main.addAction(Actions.sequence(
				Actions.scaleTo(0, 0, 0.1f),
				new PromotionHideAction(this)));
		GameContext.soundManager.playSound(7);
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void dispose() {
	}

}
