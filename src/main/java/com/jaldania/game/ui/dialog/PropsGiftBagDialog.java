/*
 * Presents one of two prop packs as an offer the player can buy. init binds the editor-built
 * widgets and wires the listeners once. show pops the panel in and fills it from
 * GameContext.PropConfig for GameConfig.propIndex. hide shrinks the panel and removes it through
 * PropsGiftBagHideAction. Prices come from the pack data, or from the platform SDK when
 * price-label mode is on. buy shows a loading overlay and hands payment to the SDK, whose
 * PropsGiftBagPurchaseCallback records the purchase and closes the dialog.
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

public class PropsGiftBagDialog extends DialogBase implements Dialog {

	/**
	 * Pack index last shown, kept so refreshPrice can ask the SDK for the matching product, 2 +
	 * propsIndex.
	 */
	private int propsIndex;
	
	private CompositeItem mainPanel;
	private CompositeItem background;
	private ImageItem bgTexture;
	private CompositeItem itemsPanel;
	private CompositeItem pricePanel;
	private CompositeItem coinPanel;
	private CompositeItem closeButton;
	private CompositeItem buyButton;
	private ImageItem nameImage;
	private LabelItem priceLabel;
	private LabelItem oldPriceLabel;
	private LabelItem coinLabel;
	private LabelItem missileCountLabel;
	private LabelItem shieldCountLabel;
	private LabelItem nitroCountLabel;
	private LabelItem speedCountLabel;
	private CompositeItem supportPanel;
	private CompositeItem supportButton;
	
	/**
	 * Optional second price label that every use checks for null, since the layout may not supply
	 * "lb_price-b".
	 */
	private LabelItem alternatePriceLabel;
	
	// constructor
	public PropsGiftBagDialog() {
		this.loadUi("dlg_propsgiftbag");
	}


	// ======= my functions =======================
	private void showProps(int index) {
		propsIndex = index;
		
		// Holds one name drawable per pack, so index must be 0 or 1; a larger index throws when
		// the name image is looked up.
		String[] nameRes = { "hhdjlb", "czdjlb" };
		// Pack layout as read below: [0] is the price, [1] to [4] are the missile, shield, nitro
		// and speed counts, [5] is coins and [6] is the old price.
		int[] propsData = GameContext.PropConfig.getPropPacks()[index];
		
		// Name
		nameImage.setDrawable( GameContext.resourceManager.getDrawable(nameRes[index]) );
		String priceString = String.valueOf(propsData[0]);
		// With Config.chinaBuild set, the price is wrapped as y plus value plus .00, so 6 becomes
		// y6.00. This one string feeds both price labels.
		if (Config.chinaBuild) priceString = "y" + priceString + ".00";
		
		priceLabel.setText(Strings.get(152, priceString));
		// The old price is taken straight from [6], without the formatting applied to the current
		// price.
		oldPriceLabel.setText(Strings.get(151, propsData[6]));
		
		coinLabel.setText( String.valueOf(propsData[5]) );
		missileCountLabel.setText(String.valueOf(propsData[1]));
		shieldCountLabel.setText(String.valueOf(propsData[2]));
		nitroCountLabel.setText(String.valueOf(propsData[3]));
		speedCountLabel.setText(String.valueOf(propsData[4]));

		if (alternatePriceLabel != null) alternatePriceLabel.setText( Strings.get(114, priceString) );
		
		// 主动刷新价格
		if (GameContext.PlatformSdk.isPriceLabelMode()) {
			// In price-label mode this overwrites the pack prices just set with the store's
			// labels. It also registers a refresh observer with the SDK on every show.
			refreshPrice();
			GameContext.PlatformSdk.setPayObserver(new PropsGiftBagRefreshCallback(this));
		}
	}

	private void setupLayout() {
	}
	
	// shows the store price of the current bag
	private void refreshPrice() {
		// The product id is the pack index offset by 2, matching the id buy passes to pay; for
		// example, pack 1 is product 3.
		String priceString = GameContext.PlatformSdk.getPriceLabel(2 + propsIndex);
		// Here the old price is derived from the store label by PriceFormatter rather than read
		// from pack data [6].
		String oldPriceString = PriceFormatter.format(priceString);
		
		priceLabel.setText( Strings.get(152, priceString) );
		oldPriceLabel.setText( Strings.get(151, oldPriceString) );
		if (alternatePriceLabel != null) alternatePriceLabel.setText( Strings.get(114, priceString) );
	}
	
	// ---------------------- Setup Listeners here
	private void addListeners() {
		closeButton.addListener(new PropsGiftBagCloseListener(this));
		buyButton.addListener(new PropsGiftBagBuyListener(this));
		
		// supportButton is set only when the layout has the "kefu" panel.
		if (supportButton != null) supportButton.addListener(new PropsGiftBagSupportListener(this));
	}

	// buyButton - click
	final void buy() {
		// The overlay stays up until PropsGiftBagPurchaseCallback calls hideLoading, which it does
		// on every progress report.
		GameContext.resourceManager.showLoading();
		// Uses GameConfig.propIndex plus 2 as the product id, the same index show used through
		// showCurrentProps to fill the panel.
		GameContext.PlatformSdk.pay(2 + GameConfig.propIndex, "", new PropsGiftBagPurchaseCallback(this));
	}
	
	// configure props based on GameConfig.propIndex
	private void showCurrentProps() {
		showProps(GameConfig.propIndex);
	}

	// ======= interface implements ===============
	@Override
	public void act(float delta) {
		
	}

	@Override public void close() { hide(); }

	@Override
	public void show() {
		// Clearing actions first cancels a shrink-and-remove sequence still running from hide, so
		// reopening quickly does not remove the fresh panel.
		mainPanel.clearActions();
		// A centre origin makes the 0-to-1 scale grow from the panel's middle over 0.2 s.
		mainPanel.setOrigin(Align.center);
		mainPanel.setScale(0);
		mainPanel.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.sineOut));
		
		GameContext.soundManager.playSound(15);
		
		// Contents are refilled on every show, so a changed GameConfig.propIndex takes effect the
		// next time the dialog opens.
		showCurrentProps();
	}
	
	public void hide() {
		// The sequence runs PropsGiftBagHideAction only after the 0.1 s shrink ends, so removeUi
		// never cuts the animation short.
		mainPanel.addAction( Actions.sequence( 
					Actions.scaleTo(0, 0, 0.1f),
					new PropsGiftBagHideAction(this)
				) );
		GameContext.soundManager.playSound(7);
	}

	@Override
	public void dispose() {
		
	}
	
	// ---------------------- Assign CompositeItems/Services here
	@Override
	public void init(CompositeItem ui) {
		// Widgets are looked up first, because setupLayout, addListeners and the font changes
		// below all use them.
		mainPanel = ui.getCompositeById("main");
		background = mainPanel.getCompositeById("bg");
		itemsPanel = mainPanel.getCompositeById("items");
		pricePanel = mainPanel.getCompositeById("price");
		coinPanel = mainPanel.getCompositeById("coin");
		bgTexture = background.getImageById("texture");
		closeButton = mainPanel.getCompositeById("btn_close");
		buyButton = mainPanel.getCompositeById("btn_buy");
		nameImage = mainPanel.getImageById("name");
		priceLabel = pricePanel.getLabelById("lb_price");
		oldPriceLabel = pricePanel.getLabelById("lb_price_old");
		coinLabel = coinPanel.getLabelById("lb_coin");
		missileCountLabel = itemsPanel.getLabelById("lb_count_missile");
		shieldCountLabel = itemsPanel.getLabelById("lb_count_shield");
		nitroCountLabel = itemsPanel.getLabelById("lb_count_nitro");
		speedCountLabel = itemsPanel.getLabelById("lb_count_speed");
		supportPanel = mainPanel.getCompositeById("kefu");
		// The support panel is optional in the layout. Its button is visible only while the SDK
		// reports the service as enabled.
		if (supportPanel != null) {
			supportButton = supportPanel.getCompositeById("btn_kefu");
			supportButton.setVisible( GameContext.PlatformSdk.isServiceEnabled() );
		}
		
		alternatePriceLabel = mainPanel.getLabelById("lb_price-b");
		
		// bgTexture is reassigned to the "bgtexture" image under main, and that image gets the
		// shared box background region.
		bgTexture = mainPanel.getImageById("bgtexture");
		bgTexture.setDrawable(new TextureRegionDrawable(GameContext.resourceManager.boxBgRegion));
		
		// The buy and close buttons each get a SimpleButtonScript plus a role-specific script; the
		// support button gets only the simple one.
		buyButton.addScript(new SimpleButtonScript());
		buyButton.addScript(new BuyButtonScript());
		closeButton.addScript(new SimpleButtonScript());
		closeButton.addScript(new CloseButtonScript());
		if (supportButton != null) supportButton.addScript(new SimpleButtonScript());
		
		// padding
		ActorPadding.expandTouchArea(closeButton, 10, 10);
		ActorPadding.expandTouchArea(buyButton, 10, 10);
		
		// Listeners are attached once here, so repeated show calls do not stack click handlers.
		setupLayout();
		addListeners();
		
		// adjust fonts
		coinLabel.dataVO.style = "font2";
		// Each dataVO style change is followed by renew so the label is rebuilt with it. The coin
		// count uses font2 and the four item counts use font3.
		coinLabel.renew();
		missileCountLabel.dataVO.style = "font3";
		missileCountLabel.renew();
		shieldCountLabel.dataVO.style = "font3";
		shieldCountLabel.renew();
		nitroCountLabel.dataVO.style = "font3";
		nitroCountLabel.renew();
		speedCountLabel.dataVO.style = "font3";
		speedCountLabel.renew();

		// for CN price tag
		if (Config.chinaBuild) {
			// The price label is enlarged to size 28 in font0, widened by 20 and tinted white for
			// the y-prefixed price.
			priceLabel.dataVO.size = 28;
			priceLabel.dataVO.style = "font0";
			priceLabel.dataVO.width += 20;
			priceLabel.renew();
			priceLabel.setColor(Color.WHITE);
			
			// The origin is set before scaling so the buy button shrinks to 70% around its centre
			// rather than its corner.
			buyButton.setOrigin(Align.center);
			buyButton.setScale(0.7f);
		}
		
		// The alternate label shows when switches exist and isZfsxEnabled is true; otherwise the
		// price panel shows. If the layout has no alternate label, the first case shows no price
		// at all.
		if (GameContext.switches != null && GameContext.switches.isZfsxEnabled()) {
			// show alternate price label
			pricePanel.setVisible(false);
			if (alternatePriceLabel != null) alternatePriceLabel.setVisible(true);
		} else {
			// hide alternate price label
			pricePanel.setVisible(true);
			if (alternatePriceLabel != null) alternatePriceLabel.setVisible(false);
		}
	}
	
}
