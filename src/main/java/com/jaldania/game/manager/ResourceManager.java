package com.jaldania.game.manager;

import java.util.HashMap;
import java.util.function.Supplier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.dialog.AboutDialog;
import com.jaldania.game.ui.dialog.AskDialog;
import com.jaldania.game.ui.dialog.CarTryDialog;
import com.jaldania.game.ui.dialog.CarUnlockedDialog;
import com.jaldania.game.ui.dialog.ChargeDialog;
import com.jaldania.game.ui.dialog.ChargingDialog;
import com.jaldania.game.ui.dialog.FailDialog;
import com.jaldania.game.ui.dialog.FreeFreshGiftDialog;
import com.jaldania.game.ui.dialog.FreeSignGiftDialog;
import com.jaldania.game.ui.dialog.PauseDialog;
import com.jaldania.game.ui.dialog.PromotionDialog;
import com.jaldania.game.ui.dialog.PropsGiftBagDialog;
import com.jaldania.game.ui.dialog.RankDialog;
import com.jaldania.game.ui.dialog.RedeemCodeDialog;
import com.jaldania.game.ui.dialog.SettingsDialog;
import com.jaldania.game.ui.dialog.UpgradeCompleteDialog;
import com.jaldania.game.ui.listener.DialogListener;
import com.jaldania.game.ui.screen.GameScreen;
import com.jaldania.game.ui.screen.GarageScreen;
import com.jaldania.game.ui.screen.LeaderGarageScreen;
import com.jaldania.game.ui.screen.LoadingScreen;
import com.jaldania.game.utils.Log;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;

/**
 * The UI: the stage the game draws (800x480), its art, and the screens and dialogs by name. A
 * screen or dialog is made the first time it is asked for. One screen shows at a time, with
 * dialogs on top of it; a dialog closes by removing its own UI. Over them come the overlays:
 * guide text, highlight, rewards and toasts.
 */
public class ResourceManager {

	public static final float WIDTH = 800, HEIGHT = 480;

	private final Stage stage;

	public TextureRegion backgroundRegion;
	public TextureRegion scrollBg;
	public TextureRegion loadingRegion;
	public TextureRegion garageRegion;
	public TextureRegion mapRegion;
	public TextureRegion vipProRegion;
	public TextureRegion carProRegion;
	/** The dialog box background. */
	public TextureRegion boxBgRegion;
	public TextureRegion carBgRegion;
	public TextureRegion winBgRegion;
	/** The car pictures, by name index. */
	public TextureRegionDrawable[] carDrawables;

	private final HashMap<String, TextureRegionDrawable> drawables = new HashMap<String, TextureRegionDrawable>();

	private final HashMap<String, Supplier<DialogBase>> factories = new HashMap<String, Supplier<DialogBase>>();
	private final HashMap<String, String> aliases = new HashMap<String, String>();
	private final HashMap<String, DialogBase> loaded = new HashMap<String, DialogBase>();

	private DialogBase currentScreen;
	private String currentScreenName;
	private String returnScreen;
	private boolean firstShown;

	private final CompositeItem guide;
	private final CompositeItem highlight;
	private final Image mask;

	public ResourceManager() {
		stage = new Stage(new FitViewport(WIDTH, HEIGHT, GameContext.uiCamera));
		backgroundRegion = new TextureRegion(new Texture(Gdx.files.internal("background.png")));
		scrollBg = new TextureRegion(new Texture(Gdx.files.internal("scrollbg.png")));

		factories.put("Loading", LoadingScreen::new);
		factories.put("Garage", GarageScreen::new);
		factories.put("Leader", LeaderGarageScreen::new);
		factories.put("Game", GameScreen::new);
		factories.put("About", AboutDialog::new);
		factories.put("Ask", AskDialog::new);
		factories.put("CarTry", CarTryDialog::new);
		factories.put("CarUnlocked", CarUnlockedDialog::new);
		factories.put("Charge", ChargeDialog::new);
		factories.put("Charging", ChargingDialog::new);
		factories.put("Fail", FailDialog::new);
		factories.put("FreeFreshGift", FreeFreshGiftDialog::new);
		factories.put("FreeSignGift", FreeSignGiftDialog::new);
		factories.put("Pause", PauseDialog::new);
		factories.put("Promotion", PromotionDialog::new);
		factories.put("PropsGiftBag", PropsGiftBagDialog::new);
		factories.put("Rank", RankDialog::new);
		factories.put("RedeemCode", RedeemCodeDialog::new);
		factories.put("Setting", SettingsDialog::new);
		factories.put("UpgradeComplete", UpgradeCompleteDialog::new);
		// The garage is the hub: the main menu is not in this game.
		aliases.put("MainMenu", "Garage");
		aliases.put("Sign", "FreeSignGift");
		aliases.put("GameLoading", "Game");

		guide = createItem("ui_guide");
		guide.setBounds(0, 0, WIDTH, HEIGHT);
		guide.addListener(new GuideClickListener(this));

		highlight = createItem("ui_highlight");
		highlight.setTouchable(Touchable.disabled);

		mask = new Image(getDrawable("mask"));
		mask.setBounds(-1, -1, WIDTH + 2, HEIGHT + 2);
		mask.setColor(0f, 0f, 0f, 0.6f);
	}

	public Stage getStage() {
		return stage;
	}

	public CompositeItem createItem(String uiName) {
		return new CompositeItem(uiName);
	}

	/**
	 * A drawable of the UI art by name (ui/name.png), loaded once.
	 */
	public TextureRegionDrawable getDrawable(String name) {
		TextureRegionDrawable drawable = drawables.get(name);
		if (drawable == null) {
			drawable = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("ui/" + name + ".png"))));
			drawables.put(name, drawable);
		}
		return drawable;
	}

	// ---------- screens and dialogs

	private String resolve(String name) {
		String alias = aliases.get(name);
		return alias != null ? alias : name;
	}

	/**
	 * The screen or dialog of a name, made on first use; null, with a log line, for a name no
	 * class bears.
	 */
	private DialogBase get(String name) {
		String key = resolve(name);
		DialogBase dialog = loaded.get(key);
		if (dialog == null) {
			Supplier<DialogBase> factory = factories.get(key);
			if (factory == null) {
				Log.debug("no screen or dialog named " + name);
				return null;
			}
			dialog = factory.get();
			loaded.put(key, dialog);
		}
		return dialog;
	}

	public boolean isScreenLoaded(String name) {
		return loaded.containsKey(resolve(name));
	}

	public DialogBase getScreen(String name) {
		return loaded.get(resolve(name));
	}

	/** The screen showing. */
	public DialogBase getCurrentScreen() {
		return currentScreen;
	}

	/**
	 * Replaces the screen showing; open dialogs stay on top.
	 */
	public void showScreen(String name) {
		DialogBase screen = get(name);
		if (screen == null) {
			return;
		}
		if (currentScreen != null && currentScreen != screen) {
			currentScreen.removeUi();
		}
		currentScreen = screen;
		currentScreenName = resolve(name);
		stage.addActor(screen.getRootItem());
		screen.getRootItem().setZIndex(0);
		screen.show();
	}

	/**
	 * Opens a dialog on top of everything.
	 */
	public void showDialog(String name) {
		DialogBase dialog = get(name);
		if (dialog == null) {
			return;
		}
		stage.addActor(dialog.getRootItem());
		dialog.show();
	}

	/** The screen the Back key leads to from the current one. */
	public void setReturnScreen(String name) {
		returnScreen = name;
	}

	/**
	 * Goes to the return screen; false when there is none other than the one showing.
	 */
	public boolean showReturnScreen() {
		if (returnScreen == null || resolve(returnScreen).equals(currentScreenName)) {
			return false;
		}
		showScreen(returnScreen);
		return true;
	}

	/**
	 * Closes the topmost open dialog as its own close does; false when none is open.
	 */
	public boolean closeTopDialog() {
		SnapshotArray<Actor> actors = stage.getRoot().getChildren();
		for (int i = actors.size - 1; i >= 0; i--) {
			for (DialogBase dialog : loaded.values()) {
				if (dialog != currentScreen && dialog.getRootItem() == actors.get(i)) {
					dialog.close();
					return true;
				}
			}
		}
		return false;
	}

	/** Set once the hub has been shown. */
	public void setFirstShown(boolean shown) {
		firstShown = shown;
	}

	public boolean isFirstShown() {
		return firstShown;
	}

	/**
	 * Shows the Charging dialog, the overlay while a purchase runs.
	 */
	public void showLoading() {
		showDialog("Charging");
	}

	public void hideLoading() {
		ChargingDialog charging = (ChargingDialog) get("Charging");
		if (charging.getRootItem().getStage() != null) {
			charging.hide();
		}
	}

	/**
	 * Asks a question with the Ask dialog; the listener gets the answer.
	 */
	public void showConfirm(String text, DialogListener listener) {
		AskDialog ask = (AskDialog) get("Ask");
		stage.addActor(ask.getRootItem());
		ask.showMessage(text, listener);
	}

	/**
	 * Dims everything under the top dialog while it is open.
	 */
	public void setMaskVisible(boolean visible) {
		if (visible) {
			Actor top = stage.getRoot().getChildren().peek();
			((CompositeItem) top).addActorAt(0, mask);
		} else {
			mask.remove();
		}
	}

	// ---------- overlays

	/**
	 * A short message that fades out by itself.
	 */
	public void showToast(String text) {
		CompositeItem toast = createItem("ui_toast");
		toast.setTouchable(Touchable.disabled);
		toast.getLabelById("text").setText(text);
		toast.setPosition((WIDTH - toast.getWidth()) / 2, HEIGHT / 4);
		toast.addAction(Actions.sequence(Actions.delay(1.5f), Actions.fadeOut(0.5f), Actions.removeActor()));
		stage.addActor(toast);
	}

	public void showRewards(int[][] grid) {
		showRewards(grid, null);
	}

	/**
	 * Shows a reward grid {type, count} (props 0 to 3, 4 coins, 5 a car); a tap closes it and opens
	 * the next dialog, if one is named.
	 */
	public void showRewards(int[][] grid, String next) {
		CompositeItem rewards = createItem("ui_rewards");
		rewards.setBounds(0, 0, WIDTH, HEIGHT);
		rewards.getLabelById("lb_title").setText(Strings.get(111));
		for (int i = 0; i < grid.length; i++) {
			CompositeItem row = rewards.getCompositeById("reward" + i);
			row.getImageById("icon").setDrawable(getDrawable(GameContext.PropConfig.getIconName(grid[i][0])));
			row.getLabelById("lb_count").setText("x" + grid[i][1]);
			row.setPosition(WIDTH / 2 - (grid.length * 110) / 2 + i * 110, HEIGHT / 2);
		}
		rewards.addListener(new RewardsClickListener(this, rewards, next));
		stage.addActor(rewards);
	}

	/**
	 * Grants a redeemed reward grid into the save and shows it.
	 */
	public void saveGrid(int[][] grid) {
		GameContext.settings.grantRewards(grid);
		showRewards(grid);
	}

	/**
	 * A tutorial text; a tap closes it and moves the tutorial on.
	 */
	public void showGuideText(String text) {
		guide.getLabelById("lb_text").setText(text);
		stage.addActor(guide);
	}

	public boolean isGuideShowing() {
		return guide.getStage() != null;
	}

	/**
	 * Frames an area of the screen for the tutorial, with an optional text; touches pass through.
	 */
	public void highlightArea(Actor target, String text, float x, float y, float width, float height) {
		highlight.getImageById("frame").setBounds(x, y, width, height);
		LabelItem label = highlight.getLabelById("lb_text");
		label.setVisible(text != null);
		if (text != null) {
			label.setText(text);
			label.setPosition(x, y + height);
		}
		stage.addActor(highlight);
	}

	/** Frames an area without text. */
	public void highlightArea(float x, float y, float width, float height) {
		highlightArea(null, null, x, y, width, height);
	}

	public boolean isHighlightShowing() {
		return highlight.getStage() != null;
	}

	/** A guide text or highlight is showing. */
	public boolean isBusy() {
		return isGuideShowing() || isHighlightShowing();
	}

	/** Closes the tutorial's text and highlight. */
	public void closeGuide() {
		guide.remove();
		highlight.remove();
	}

	/**
	 * Lets the player go on after a result sequence: with clear, the tutorial overlays go away.
	 */
	public void proceed(boolean clear) {
		if (clear) {
			closeGuide();
		}
	}
}
