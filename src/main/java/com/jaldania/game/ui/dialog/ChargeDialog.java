/*
 * Builds and runs a four-tab shop dialog. Tab 0 holds prop packs, tab 1 holds two side pack
 * panels, tab 2 holds a horizontal list of gift packs and tab 3 holds a horizontal list of charge
 * items. init looks up the layout and fills the tab arrays, and it must finish before the
 * builders, show or refresh use those arrays. purchase sends a payment to the platform SDK, and
 * the result comes back in PayResultCallback. The settings observer registered in the constructor
 * calls refreshCoin when coins change and refresh when a charge is done.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Config;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Constants;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.item.BuyItemScript;
import com.jaldania.game.ui.item.ChargeItem;
import com.jaldania.game.ui.item.CoinPackItem;
import com.jaldania.game.ui.item.PropsPackItem;
import com.jaldania.game.ui.item.TextButtonScript;
import com.jaldania.game.utils.ActorPadding;
import com.jaldania.game.utils.PriceFormatter;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class ChargeDialog extends DialogBase implements Dialog {
	private CompositeItem rateButton;
	private LabelItem rateLabel;
	/**
	 * These four arrays are indexed by tab number 0 to 3. A slot stays null when the layout has no
	 * content<i> for that tab.
	 */
	private CompositeItem[] tabButtons;
	private TextButtonScript[] tabToggles;
	private CompositeItem[] tabContents;
	private ImageItem[] scrollAreas;

	/**
	 * Package-private so PayResultCallback can remove a bought charge item.
	 */
	CompositeItem[] chargeButtons;
	private ChargeItem[] chargeScripts;

	private CompositeItem[] giftButtons;
	private BuyItemScript[] giftScripts;

	private CompositeItem[] propButtons;
	private CoinPackItem[] propScripts;
	private CompositeItem root;
	private CompositeItem bg;
	private CompositeItem coinPanel;
	private CompositeItem closeButton;
	private ImageItem tabBar;
	private LabelItem coinLabel;
	private Table chargeTable;
	private ScrollPane chargeScroll;
	private Table giftTable;
	private ScrollPane giftScroll;
	private PropsPackItem leftTabScript;
	private PropsPackItem rightTabScript;
	private CompositeItem kefuPanel;
	private CompositeItem kefuButton;
	/**
	 * One buffer reused for the coin label; PriceFormatter writes into it on each refreshCoin.
	 */
	private StringBuffer coinText = new StringBuffer();

	public ChargeDialog() {
		loadUi("dlg_charge");
		GameContext.settings.addRefreshListener(new ChargeRefreshListener(this));
	}

	/**
	 * The chosen tab gets the tab bar's z-index plus 1 and every other tab minus 1, so only the
	 * chosen tab draws over the bar. Only the chosen tab's toggle is set and only its content is
	 * visible. Null slots are skipped.
	 */
	final void selectTab(int tabIndex) {
		for (int i = 0; i < 4; i++) {
			if (tabButtons[i] != null) {
				tabButtons[i].setZIndex(tabBar.getZIndex() + (i == tabIndex ? 1 : -1));
				tabToggles[i].setToggle(i == tabIndex);
				tabContents[i].setVisible(i == tabIndex);
			}
		}
	}

	/**
	 * Fills tab 1: the left panel shows item 3 and the right panel item 4. Their scripts are kept
	 * in fields so that show and refresh can update them later.
	 */
	private void initSideTabs() {
		scrollAreas[1].setDrawable(new TextureRegionDrawable(GameContext.resourceManager.scrollBg));

		CompositeItem leftTab = tabContents[1].getCompositeById("left");
		CompositeItem rightTab = tabContents[1].getCompositeById("right");

		leftTabScript = new PropsPackItem();
		rightTabScript = new PropsPackItem();
		leftTab.addScript(leftTabScript);
		leftTabScript.showItem(3);
		rightTab.addScript(rightTabScript);
		rightTabScript.showItem(4);
	}

	private void initProps() {
		// names has two entries, so names[i] covers only packs 0 and 1. Each pack row must have at
		// least six columns.
		String[] names = { "hhdjlb", "czdjlb" };

		/* get props pack config info */
		int[][] packs = GameContext.PropConfig.getPropPacks();
		int length = packs.length;

		propScripts = new CoinPackItem[length];
		propButtons = new CompositeItem[length];
		for (int i = 0; i < length; i++) {
			/* Create an item from its template */
			CoinPackItem packScript = new CoinPackItem();
			CompositeItem packRoot = GameContext.resourceManager.createItem("itm_prop_gift_pro");
			packRoot.addScript(packScript);

			/* Set necessary data to item */
			packScript.setItem(i, names[i], packs[i][0], packs[i][1], packs[i][2], packs[i][3], packs[i][4],
					packs[i][5]);

			/* Keep the item and add it to its tab */
			propScripts[i] = packScript;
			propButtons[i] = packRoot;
			tabContents[0].addActor(packRoot);
			// Packs sit side by side, 332 apart starting at x 2: pack 0 at x 2 and pack 1 at x
			// 334.
			packRoot.setPosition(2 + i * (330 + 2), 0);
		}
	}

	private void initCharge() {
		// The inner table holds the items inside the scroll pane. The outer chargeTable takes the
		// bounds of tab 3's scroll_area image, so the list fills that area.
		Table chargeInnerTable = new Table();
		chargeTable = new Table();
		chargeInnerTable.pad(0).defaults().expandX().space(0);
		chargeScroll = new ScrollPane(chargeInnerTable);
		chargeScroll.addListener(new TouchBlockListener(this));
		chargeScroll.setSmoothScrolling(true);
		chargeScroll.setFlickScroll(true);
		chargeScroll.setFadeScrollBars(true);
		chargeScroll.setScrollBarPositions(false, true);
		// Only horizontal scrolling is enabled. This matches the items, which are all added to one
		// table row with no row() calls.
		chargeScroll.setScrollingDisabled(false, true);
		ImageItem area = scrollAreas[3];
		float width = 0f;
		chargeTable.setBounds(area.getX() + 0, area.getY() + 0, area.getWidth() - width, area.getHeight() - 0);
		chargeTable.add(chargeScroll).fill().expand();
		tabContents[3].addActor(chargeTable);

		/* get charge config info */
		int[][] charges = GameContext.chargeConfig.getCharges();

		int count;
		// Without payment support, count is the number of rows whose column 3 equals 1, and rows 0
		// to count-1 are built. With payment support, every row is built, except that a player who
		// has already charged loses the last one: 6 rows give 5 items.
		if (!GameContext.PlatformSdk.canPay()) {
			count = 0;
			for (int i = 0; i < charges.length; i++) {
				if (charges[i][3] == 1) {
					count++;
				}
			}
		} else {
			count = charges.length;
			if (GameContext.settings.isCharged()) {
				count--;
			}
		}

		chargeScripts = new ChargeItem[count];
		chargeButtons = new CompositeItem[count];
		for (int i = 0; i < count; i++) {
			/* Create an item from its template */
			ChargeItem chargeScript = new ChargeItem();
			CompositeItem chargeRoot = GameContext.resourceManager.createItem("itm_charge");
			chargeRoot.addScript(chargeScript);

			/* Set necessary data to item */
			chargeScript.setItem(i, charges[i][1], charges[i][0], charges[i][2], this);

			/* Keep the item and add it to the list */
			chargeScripts[i] = chargeScript;
			chargeButtons[i] = chargeRoot;
			// The press script is added only when hideAccountButtons is off and the zfsx switch is
			// on.
			if (!Config.hideAccountButtons && GameContext.switches != null && GameContext.switches.isZfsxEnabled()) {
				chargeButtons[i].addScript(new SimpleButtonScript());
			}
			chargeInnerTable.add(chargeRoot);
		}

		// pack sizes the row to its items, validate lays the pane out against that size, and
		// setScrollY(0) resets the vertical scroll position.
		chargeInnerTable.pack();
		chargeScroll.validate();
		chargeScroll.setScrollY(0);
	}

	private void initGifts() {
		Table giftInnerTable = new Table();
		this.giftTable = new Table();
		giftInnerTable.pad(0).defaults().expandX().space(0);
		giftScroll = new ScrollPane(giftInnerTable);
		giftScroll.addListener(new TouchBlockListener(this));
		giftScroll.setSmoothScrolling(true);
		giftScroll.setFlickScroll(true);
		giftScroll.setFadeScrollBars(true);
		giftScroll.setScrollBarPositions(false, true);
		giftScroll.setScrollingDisabled(false, true);
		ImageItem area = scrollAreas[2];
		float width = 0.f;
		giftTable.setBounds(area.getX() + 0, area.getY() + 0, area.getWidth() - width, area.getHeight() - 0);
		// colspan(4) makes the scroll pane span four columns of the outer table.
		giftTable.add(giftScroll).fill().expand().colspan(4);
		giftTable.row().space(0).padBottom(0);
		tabContents[2].addActor(giftTable);

		/* get gift pack config info */
		int[][] gifts = GameContext.PropConfig.getGifts();
		int length = gifts.length;

		int vipLevel = GameContext.settings.getPlayerLevel();
		// A percent of 0 is replaced by 100 before it is applied to the gifts; refresh repeats
		// the same rule.
		int discount = GameContext.levelTable.getPercent(vipLevel, Constants.PROP_PRICE_RATE);
		if (discount == 0) {
			discount = 100;
		}

		giftScripts = new BuyItemScript[length];
		giftButtons = new CompositeItem[length];
		// Each gift row must have at least seven columns, and every gift gets the same discount
		// percent.
		for (int i = 0; i < length; i++) {
			/* Create an item from its template */
			BuyItemScript giftScript = new BuyItemScript();
			CompositeItem giftRoot = GameContext.resourceManager.createItem("itm_prop_gift");
			giftRoot.addScript(giftScript);

			/* Set necessary data to item */
			giftScript.setItem(i, gifts[i][0], gifts[i][1], gifts[i][2], gifts[i][3], gifts[i][4], gifts[i][5],
					gifts[i][6]);

			/* Keep the item and add it to the list */
			giftScripts[i] = giftScript;
			giftButtons[i] = giftRoot;
			giftScripts[i].setDiscount(discount);
			giftInnerTable.add(giftRoot);
		}

		giftInnerTable.pack();
		giftScroll.validate();
		giftScroll.setScrollY(0);
	}

	private void updateRateLabel() {
		if (rateLabel != null)
			rateLabel.setText(Strings.get(180));
	}

	private void bindListeners() {
		closeButton.addListener(new CloseClickListener(this));
		for (int i = 0; i < 4; i++) {
			if (tabToggles[i] != null) {
				tabToggles[i].addListener(new TabClickListener(this, i));
			}
		}
		kefuButton.addListener(new KefuClickListener(this));
		if (rateButton != null) {
			rateButton.addListener(new RateClickListener(this));
		}
	}

	/**
	 * The button hides at once; the reward is granted on a separate thread after a fixed delay,
	 * whether or not the player rates the game.
	 */
	final void onRateClicked() {
		rateButton.setVisible(false);
		GameContext.PlatformSdk.openStorePage();
		new RewardGrantThread(this).start();
	}

	/**
	 * Called from show and from ChargeRefreshListener when coins change; it writes through the
	 * shared coinText buffer.
	 */
	final void refreshCoin() {
		PriceFormatter.format(GameContext.settings.getCoins(), coinText);
		coinLabel.setText(coinText);
	}

	public void purchase(int id) {
		// The SDK id is the item index plus 4, and PayResultCallback subtracts 4 to get back to
		// the button index: item 5 is paid as 9.
		GameContext.PlatformSdk.pay(id + 4, "", new PayResultCallback(this));
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void show() {
		root.clearActions();
		root.setOrigin(Align.center);
		root.setScale(0.0f);
		root.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.sineOut));
		GameContext.soundManager.playSound(15);
		this.refreshCoin();
		// initialTab is one-shot: it is reset to -1 after use, so the next show opens tab 0.
		if (GameConfig.initialTab != -1) {
			selectTab(GameConfig.initialTab);
			GameConfig.initialTab = -1;
		} else {
			selectTab(0);
		}
		// Both side panels recompute their prices on every show.
		if (leftTabScript != null) {
			leftTabScript.refreshPrice();
		}
		if (rightTabScript != null) {
			rightTabScript.refreshPrice();
		}
	}

	@Override public void close() { hide(); }

	public void hide() {
		// ChargeCloseAction runs only after the 0.1 s shrink has completed.
		root.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.1f), new ChargeCloseAction(this)));
		GameContext.soundManager.playSound(7);
	}

	/**
	 * Recomputes the level discount, applying the same rule as initGifts that a percent of 0
	 * becomes 100, and pushes it to every gift. It then lets the side panels update their
	 * visibility. It reads arrays built in init, so init must have run first.
	 */
	public void refresh() {
		int vipLevel = GameContext.settings.getPlayerLevel();
		int discount = GameContext.levelTable.getPercent(vipLevel, Constants.PROP_PRICE_RATE);
		if (discount == 0) {
			discount = 100;
		}
		for (int i = 0; i < giftScripts.length; i++) {
			giftScripts[i].setDiscount(discount);
		}
		leftTabScript.updateVisibility();
		rightTabScript.updateVisibility();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(CompositeItem parent) {
		root = parent.getCompositeById("main");
		bg = root.getCompositeById("bg");
		coinPanel = root.getCompositeById("coin");
		closeButton = root.getCompositeById("btn_close");
		coinLabel = coinPanel.getLabelById("lb_coin");
		tabBar = bg.getImageById("tab_bar");
		kefuPanel = root.getCompositeById("kefu");
		kefuButton = kefuPanel.getCompositeById("btn_kefu");
		// kefuButton is visible only when the SDK's isServiceEnabled returns true.
		kefuButton.setVisible(GameContext.PlatformSdk.isServiceEnabled());
		rateButton = root.getCompositeById("btn_rate");
		// The rate button is optional in the layout, and every later use of it checks for null.
		if (rateButton != null)
			rateLabel = rateButton.getLabelById("text");

		tabContents = new CompositeItem[4];
		scrollAreas = new ImageItem[4];
		tabToggles = new TextButtonScript[4];
		tabButtons = new CompositeItem[4];
		for (int i = 0; i < 4; i++) {
			// Tab labels come from string ids 147 to 150. tabButton is used without a null check,
			// so each content<i> needs a matching tab<i>.
			CompositeItem tabButton = bg.getCompositeById("tab" + i);
			CompositeItem tabContent = root.getCompositeById("content" + i);
			if (tabContent != null) {
				ImageItem scrollArea = tabContent.getImageById("scroll_area");
				TextButtonScript script = new TextButtonScript();
				tabButton.addScript(script);
				script.setLabelText(Strings.get(i + 147));
				tabToggles[i] = script;
				tabButtons[i] = tabButton;
				tabContents[i] = tabContent;
				scrollAreas[i] = scrollArea;
			}
		}

		// The builders run after the arrays above are filled, because each one reads its own tab's
		// content and scroll area: charge uses tab 3, the side panels tab 1, gifts tab 2 and props
		// tab 0.
		initCharge();
		initSideTabs();
		initGifts();
		initProps();

		closeButton.addScript(new SimpleButtonScript());
		kefuButton.addScript(new SimpleButtonScript());
		if (rateButton != null) {
			rateButton.addScript(new SimpleButtonScript());
		}
		ActorPadding.expandTouchArea(closeButton, 10, 10);

		updateRateLabel();
		// Listeners are bound after the tab scripts exist, since only non-null toggles get a
		// TabClickListener.
		bindListeners();

		// renew is called after the style change so the label picks up font1.
		coinLabel.dataVO.style = "font1";
		coinLabel.renew();
		if (rateButton != null) {
			// The rate button stays hidden once the player has rated.
			rateButton.setVisible(!GameContext.settings.isRated());
		}
	}
}
