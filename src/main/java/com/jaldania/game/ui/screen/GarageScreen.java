/*
 * Runs the garage dialog: it shows the selected car in a 3D scene, three stat rows with bars, and
 * buy, upgrade and navigation buttons, and it drives several tutorial steps. `init` binds the
 * actors of the "scr_garage" layout, attaches listeners that receive this screen, and computes the
 * static bar ranges once. `refreshCarView` then rebuilds the scene, stats, prices and button
 * visibility from `GameContext.settings` whenever the selection, ownership or upgrade levels
 * change. `act` runs every frame: it polls video-ad readiness, draws the background with its own
 * batch, renders `sceneRoot` and checks tutorial steps. `show` picks a starting car on first
 * display and may open a guide text or the sign dialog.
 */
package com.jaldania.game.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Constants;
import com.jaldania.game.data.Strings;
import com.jaldania.game.manager.ResourceManager;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.item.UpgradeRow;
import com.jaldania.game.utils.ActorPadding;
import com.jaldania.game.utils.FixedMath;
import com.jaldania.game.utils.Log;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.actor.SpriterActor;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;
import org.jaldania.m3g.SceneGroup;
import org.jaldania.m3g.SceneRenderer;

/**
 * Listener objects built in `bindListeners` call back into the package-private final methods such
 * as `selectNextCar`, `upgradeCar` and `onPromoteAction`.
 */
public class GarageScreen extends DialogBase implements Dialog {
	 
	/**
	 * Owned by this screen and released in `dispose`; it is used only to draw the full-screen
	 * background before the 3D render.
	 */
	private SpriteBatch batch = new SpriteBatch();
	
	/**
	 * All of these are assigned in `init` and must not be touched before it runs; `videoButton`,
	 * `socialButton`, `rankButton` and `friendButton` are null-checked at some uses, so they may
	 * be absent from the layout.
	 */
	private CompositeItem buyButton, startButton,
						  buyRmbButton, upgradeButton, kefuButton,
						  videoButton,
						  arrowLeftButton, arrowRightButton, newbieButton,
						  libaoButton, signButton,leaderButton,buyLockedButton,
						  socialButton,rankButton,friendButton,redeemButton,
						  bottomPanel;
	private LabelItem kefuTextLabel, maxLabel,upgradeLabel,carPriceLabel,
					  upgradePriceLabel,conditionLabel;
	/**
	 * Horizontal centre and bottom y of the name image as laid out, so that name images of
	 * different widths can be re-centred on the same point.
	 */
	private Vector2 namePosition;   
	/**
	 * Layout x of the sign button, read in `init`; `refreshCarView` always positions the button
	 * from this value, so repeated refreshes never accumulate the 100-pixel shift.
	 */
	private float signHomeX;
	
	/**
	 * Layout x of the customer-service button, used the same way as `signHomeX`.
	 */
	private float kefuHomeX;
	
	/**
	 * Three rows, indexed as in `refreshUpgradeRows`: 0 is top speed, 1 is acceleration, 2 is
	 * torque.
	 */
	private UpgradeRow[] upgradeRows;
	/**
	 * String keys for the row titles, indexed by row.
	 */
	private static final int[] upgradeLabelKeys = new int[]{ 17, 18, 19 };
	/**
	 * `videoTimer` counts seconds; the video button's visibility is only re-evaluated each time it
	 * reaches `videoInterval`.
	 */
	private float videoTimer = 0f, videoInterval = 5f;
	 
	/**
	 * Rebuilt by `refreshCarView` to hold only the garage camera and the current car node, and
	 * rendered every frame in `act`.
	 */
	public SceneGroup sceneRoot = new SceneGroup();	 
	 
	private ImageItem classImage,nameImage, skillImage, iconImage;
	private SpriterActor carSpriter;
	private ImageItem pressedImage;
	
	// 以下为资产数据，枚举过程放游戏初始化时处理 
	private static int minSpeedBase, maxSpeedBase;
	/**
	 * These bounds (with the speed pair above) are the ends of the stat bars. They are static,
	 * filled by `computeUpgradeBases`, and hold fixed-point values with 12 fraction bits, as the
	 * `>> 12` display conversions show.
	 */
	private static int minAccelBase, maxAccelBase;
	private static int minTorqueBase, maxTorqueBase;
	
	// 64.0 as 20.12 fixed point
	private static int fixedSixtyFour = 262144;
	
	/**
	 * Indexed by car index (11 entries); gives the pressed-state drawable of the paid buy button
	 * when no promotion is active.
	 */
	private static String[] buyPressedImageNames = { 
		"btnbuyanxia", "btnbuyanxia", "btnbuyanxia", 
		"12yuanniuanxia",  "btnbuyanxia", "15yuanniuanxia", 
		"20yuanniuanxia",  "23yuanniuanxia", "18yuanniuanxia",
		"btnbuyanxia", "btnbuyanxia" };
	
	/**
	 * Same indexing as `buyPressedImageNames`, used instead of it while the platform reports an
	 * active promotion.
	 */
	private static String[] buyPressedImageNamesB = { 
		"btnbuyanxia-b", "btnbuyanxia-b", "btnbuyanxia-b", 
		"12yuanniuanxia-b",  "btnbuyanxia-b", "15yuanniuanxia-b", 
		"20yuanniuanxia-b",  "23yuanniuanxia-b", "18yuanniuanxia-b",
		"btnbuyanxia-b", "btnbuyanxia-b" };
	
	/**
	 * Spriter entity ids for the paid buy button, indexed by car index; only indices 3, 5, 6, 7
	 * and 8 are set, and every other slot keeps Java's default of 0.
	 */
	private static int[] normalEntityIds;
	/**
	 * Same indexing as `normalEntityIds`, used while a promotion is active.
	 */
	private static int[] promotedEntityIds;
	
	static{
		// The length 11 matches the pressed-image tables, so all three are looked up with the same
		// car index.
		normalEntityIds = new int[11];
		normalEntityIds[3] = 17;
		normalEntityIds[5] = 18;
		normalEntityIds[6] = 20;
		normalEntityIds[7] = 22;
		normalEntityIds[8] = 19;
		
		promotedEntityIds =  new int[11];
		promotedEntityIds[3] = 29;
		promotedEntityIds[5] = 30;
		promotedEntityIds[6] = 32;
		promotedEntityIds[7] = 33;
		promotedEntityIds[8] = 31;
	}

	/**
	 * The layout is loaded first; then a listener holding this screen is registered with the
	 * settings so settings refreshes can reach it.
	 */
	public GarageScreen(){
		loadUi("scr_garage");

		GameContext.settings.addRefreshListener(new GarageRefreshListener(this));
	}
	
	/**
	 * `elapseTime` is in seconds (act passes its delta). A ready ad therefore shows its button up
	 * to `videoInterval` seconds late. With no video button the timer does not run.
	 */
	private void updateVideoTimer(float elapseTime) {
		if (videoButton != null) {
			videoTimer += elapseTime;
			
			if (videoTimer >= videoInterval) {
				videoTimer = 0;
				
				videoButton.setVisible(GameContext.videoAds != null && GameContext.videoAds.isReady());
			}
		}
	}

	// 更新三项属性和升级信息
	private void refreshUpgradeRows(int carIndex) {
		// For each row, the car's stock stat is scaled by its current upgrade ratio. The text is
		// the integer part, and the bar is the value's clamped position between the static bounds.
		// A next-level preview is added only when the car is owned and the next level is at most
		// 4.
		int baseSpeed, baseAccel, baseTorque;
		for (int rowIndex = 0; rowIndex < 3; rowIndex++) {
			int upgradeLevel 	= GameContext.settings.getUpgradeLevel(carIndex, rowIndex);
			int nextLevel = upgradeLevel + 1;
			// Level 4 is the cap, so a maxed or unowned car gets null next text and a zero next
			// bar.
			boolean hasNextLevel = GameContext.settings.isCarOwned((byte) carIndex) && (nextLevel <= 4);
			
			int currentRatio = GameContext.upgradeRatios.getCurrentRatio(rowIndex, carIndex);
			
			String currentText = null, nextText = null;
			int currentBar = 0, nextBar = 0;
			int curValue;
			
			switch (rowIndex) {
			case 0: 
				// Top speed is taken as the speed of the last gear.
				int topGear = GameContext.cars.getGearCount(carIndex) - 1;
				baseSpeed =  GameContext.cars.getGearSpeed(carIndex, topGear);
				FixedMath.ratioClamped(minSpeedBase, maxSpeedBase, baseSpeed);
				 
				curValue = FixedMath.mulFixed(baseSpeed, currentRatio);
				// Shifting right by 12 drops the fraction bits, e.g. 819200 >> 12 = 200, giving
				// "200km/h".
				currentText = (curValue >> 12) + "km/h";
				currentBar = FixedMath.ratioClamped(minSpeedBase, maxSpeedBase, curValue);
				
				if (hasNextLevel) {
					int nextRatio = GameContext.upgradeRatios.getLevelRatio(rowIndex, carIndex, nextLevel);
					curValue = FixedMath.mulFixed(baseSpeed, nextRatio);
					// Only the speed row previews the absolute next-level value; the acceleration
					// and torque rows preview the increase over the current value.
					nextText = String.valueOf((curValue >> 12));
					nextBar	= FixedMath.ratioClamped(minSpeedBase, maxSpeedBase, curValue);
				}
				 
				break;
			case 1:
				baseAccel = GameContext.cars.getAcceleration(carIndex, 0);
				FixedMath.ratioClamped(minAccelBase, maxAccelBase, baseAccel);
				curValue = FixedMath.mulFixed(baseAccel, currentRatio);
				currentText = (curValue >> 12) + "m/s2";
				currentBar = FixedMath.ratioClamped(minAccelBase, maxAccelBase, curValue);
				if (hasNextLevel) {
					int nextRatio = GameContext.upgradeRatios.getLevelRatio(rowIndex, carIndex, nextLevel);
					curValue = FixedMath.mulFixed(baseAccel, nextRatio);
					// The preview is the next-level value minus the current value, converted to an
					// integer, so it reads as a gain rather than a total.
					nextText = String.valueOf((curValue - FixedMath.mulFixed(baseAccel, currentRatio)) >> 12);
					nextBar = FixedMath.ratioClamped(minAccelBase, maxAccelBase, curValue);
				}
				 
				break;
			case 2:
				baseTorque = GameContext.cars.getTorque(carIndex);
				FixedMath.ratioClamped(minTorqueBase, maxTorqueBase, baseTorque);
				curValue = FixedMath.mulFixed(baseTorque, currentRatio);
				currentText = String.valueOf((curValue >> 12));
				currentBar = FixedMath.ratioClamped(minTorqueBase, maxTorqueBase, curValue);
				if (hasNextLevel) {
					int nextRatio = GameContext.upgradeRatios.getLevelRatio(rowIndex, carIndex, nextLevel);
					curValue = FixedMath.mulFixed(baseTorque, nextRatio);
					nextText =  String.valueOf((curValue - FixedMath.mulFixed(baseTorque, currentRatio)) >> 12);
					nextBar = FixedMath.ratioClamped(minTorqueBase, maxTorqueBase, curValue);
				}
				
				
				break;
			}
			
			// The fixed-point bar fractions are turned into whole percentages by truncation, e.g.
			// a fraction of 0.456 becomes 45.
			upgradeRows[rowIndex].setValues(Strings.get(upgradeLabelKeys[rowIndex]), 
					currentText, nextText, 
					(int) (100f * FixedMath.toFloat(currentBar)),
					(int) (100f * FixedMath.toFloat(nextBar)) );
			
			upgradeRows[rowIndex].refresh();
		}
	}
	
	/**
	 * Scans every car's stock top speed, first-gear acceleration and torque for minima and maxima.
	 * The lower bar bound is three quarters of the weakest value and the upper bound is the
	 * strongest value scaled by the level-4 ratio, so stock and fully upgraded cars both fall
	 * inside the bar.
	 */
	private void computeUpgradeBases() {
		int totalCar = GameContext.cars.getCarCount();
		int minSpeed = Integer.MAX_VALUE; int maxSpeed = 0;
		int minAccel = Integer.MAX_VALUE; int maxAccel = 0;
		int minTorque = Integer.MAX_VALUE; int maxTorque =0;
		
		for (int carIdx = 0; carIdx < totalCar; carIdx++) {
			for (int i = 0; i < 3; i++) {
				switch (i) {
				case 0: 
					int topGear = GameContext.cars.getGearCount(carIdx) - 1;
					int base =  GameContext.cars.getGearSpeed(carIdx, topGear);
					if( minSpeed > base ){ minSpeed = base; }
					if( maxSpeed < base ){ maxSpeed = base;   }
					break;
				case 1:
					base = GameContext.cars.getAcceleration(carIdx, 0);
					if( minAccel > base ){ minAccel = base; }
					if( maxAccel < base ){ maxAccel = base; }
					break;
				case 2:
					base = GameContext.cars.getTorque(carIdx);
					if( minTorque > base ){ minTorque = base; }
					if( maxTorque < base ){ maxTorque = base; }
					break;
				}
			}
		}
		
		// The level-4 ratio is always taken from car 0 for the given row and applied to the
		// maximum of all cars.
		int maxRatio = GameContext.upgradeRatios.getLevelRatio(0, 0, 4);
		// `x - (x >> 2)` keeps three quarters, e.g. 400 - 100 = 300.
		minSpeedBase = minSpeed - (minSpeed >> 2);
		maxSpeedBase = FixedMath.mulFixed(maxSpeed, maxRatio);
		
		maxRatio = GameContext.upgradeRatios.getLevelRatio(1, 0, 4);
		minAccelBase = minAccel - (minAccel >> 2);
		maxAccelBase = FixedMath.mulFixed(maxAccel, maxRatio);
		
		maxRatio = GameContext.upgradeRatios.getLevelRatio(2, 0, 4);
		minTorqueBase = minTorque - (minTorque >> 2);
		maxTorqueBase = FixedMath.mulFixed(maxTorque, maxRatio);
	}

	/**
	 * Wraps from the first car to the last, e.g. with 11 cars index 0 becomes 10; the view is
	 * refreshed with images before any promotion check.
	 */
	final void  selectPrevCar(){
		int selected = GameContext.settings.getSelectedCar();
		selected = (selected - 1) < 0 ? GameContext.cars.getCarCount() - 1 : selected - 1;
		GameContext.settings.setSelectedCar(selected);
		refreshCarView(true);

		maybeShowPromotion();
	}
	
	/**
	 * Wraps from the last car back to 0.
	 */
	final void selectNextCar(){
		int selected = GameContext.settings.getSelectedCar();
		selected = (selected + 1) > (GameContext.cars.getCarCount() - 1) ? 0 : selected + 1;
		GameContext.settings.setSelectedCar(selected);
		refreshCarView(true);
		
		maybeShowPromotion();
	}
	
	/**
	 * Acts only for an unowned car whose promotion entry is not -1. `MathUtils.random(100)`
	 * returns 0 to 100 inclusive, so 30 of 101 outcomes open the dialog, after the index is stored
	 * in `GameConfig.promotionIndex`.
	 */
	private void maybeShowPromotion() {
		// 30%概率显示推荐购车
		int selectedCar = GameContext.settings.getSelectedCar();
		 
		if (!GameContext.settings.isCarOwned((byte) selectedCar)) {
			int promotionIndex = GameContext.promotionTable.getPromotion(selectedCar);
			if (promotionIndex != -1) {
				if (MathUtils.random(100) < 30) {
					GameConfig.promotionIndex = promotionIndex;
					GameContext.resourceManager.showDialog("Promotion");
				}
			}
		}
	}
	
	/**
	 * The paid path stores the car's product index and either falls back to the promotion dialog
	 * when no payment is possible, or shows loading and pays product `rmbIdx + 14` with a
	 * callback. The coin path charges the level-scaled price and unlocks the car at once.
	 */
	final void onPromoteAction(boolean useRMB) {
		byte carIdx = (byte) GameContext.settings.getSelectedCar();

		if (useRMB) {
			GameConfig.promotionIndex = GameContext.cars.getProductIndex(carIdx);
			int rmbIdx = GameConfig.promotionIndex;
			
			if (GameContext.PlatformSdk == null || !GameContext.PlatformSdk.canPay()) {
				GameContext.resourceManager.showDialog("Promotion");
				return;
			}

			GameContext.resourceManager.showLoading();
			GameContext.PlatformSdk.pay(rmbIdx + 14, "", new PromoteCallback(this, rmbIdx));
		} else {
			int diamond = GameContext.settings.getCoins();
			int percent = GameContext.levelTable.getPercent(GameContext.settings.getPlayerLevel(), Constants.CAR_PRICE_RATE);
			// A percent of 0 means no adjustment; e.g. a price of 1000 at 80 percent costs 800.
			int price = (percent != 0 ? percent : 100) * GameContext.cars.getPrice(carIdx) / 100;
			
			// When coins are short, the charge dialog opens with type 3 and nothing is
			// unlocked.
			if (diamond < price) {
				GameContext.resourceManager.showToast(Strings.get(20));
				GameConfig.initialTab = 3;
				GameContext.resourceManager.showDialog("Charge");
				return;
			}
			
			// The car is unlocked and selected before the save, and the view refresh skips images
			// because the selection did not change.
			GameContext.settings.unlockCar(carIdx, true, false);
			GameContext.settings.setSelectedCar(carIdx);
			GameContext.settings.save();
			
			refreshCarView(false);
			GameContext.soundManager.playSound(19);
		}
	}
	
	/**
	 * All three rows share one level, read from row 0, and are raised together. The cost sums each
	 * row's price ratio at that level times the car's base price, then applies the player-level
	 * percent. `refreshCarView` shows the same formula as the upgrade price, so the two must stay
	 * in step. At level 4 nothing happens.
	 */
	final void upgradeCar() { 
		byte carIdx = (byte) GameContext.settings.getSelectedCar();
		byte curLv = GameContext.settings.getUpgradeLevel(carIdx, 0);	
		Log.debug("curLv : " + curLv);
		
		if (curLv < 4) {
			int rawCoin = 0;
			for (int i = 0; i < 3; ++i) {
				rawCoin += FixedMath.mulFixed(
						GameContext.upgradeRatios.getPriceRatios()[i][curLv], 
						GameContext.cars.getUpgradeBasePrice(carIdx));
			}
			
			int curLvl = GameContext.settings.getPlayerLevel();
			int curPercent = GameContext.levelTable.getPercent(curLvl, Constants.UPGRADE_PRICE_RATE);
			curPercent = curPercent == 0 ? 100: curPercent;
			// Integer division truncates, e.g. 90 percent of 1234 is 111060 / 100 = 1110.
			rawCoin = curPercent * rawCoin / 100;
			if (GameContext.settings.getCoins() < rawCoin) {
				GameContext.resourceManager.showToast(Strings.get(20));
				// 充值类型
				GameConfig.initialTab = 3; 
				GameContext.resourceManager.showDialog("Charge");
				return;
			}
			
			// Each row is incremented from its own stored level.
			for (int i = 0; i < 3; ++i) {
				byte lv = GameContext.settings.getUpgradeLevel(carIdx, i);
				lv ++;
				GameContext.settings.setUpgradeLevel(carIdx, i, lv);
			}
			// Levels are raised and coins spent before the single save, so both changes persist
			// together.
			GameContext.settings.spendCoins(rawCoin);
			GameContext.settings.save();

			refreshCarView(false);
			GameContext.resourceManager.showDialog("UpgradeComplete");
			GameContext.soundManager.playSound(16);
		}
	}
	
	/**
	 * Texts come from string keys, set once from `init`.
	 */
	private void updateButtonTexts() { 
		kefuTextLabel.setText(Strings.get(171));
		upgradeLabel.setText(Strings.get(4));
	}
	
	/**
	 * Needs every actor field from `init`. The video listener is only added when the button
	 * exists, and the social listeners only when `GameContext.social` is present, matching the
	 * scripts added in `init`.
	 */
	private void bindListeners() { 
		arrowLeftButton.addListener(new PrevCarListener(this));
		arrowRightButton.addListener(new NextCarListener(this));
		
		buyButton.addListener(new BuyListener(this));
		buyRmbButton.addListener(new BuyRmbListener(this));
		kefuButton.addListener(new KefuListener(this));
		
		if(videoButton != null) {
			videoButton.addListener(new VideoListener(this));
		}
		
		upgradeButton.addListener(new CarUpgradeClickListener(this));
		startButton.addListener(new StartListener(this));
		libaoButton.addListener(new LibaoListener(this));
		newbieButton.addListener(new NewbieListener(this));
		signButton.addListener(new SignListener(this));
		leaderButton.addListener(new LeaderListener(this));
		redeemButton.addListener(new RedeemListener(this));
		
		if (GameContext.social != null) {
			socialButton.addListener(new SocialListener(this));
			rankButton.addListener(new RankListener(this));
			friendButton.addListener(new FriendListener(this));
		}
	}
	
	/**
	 * Does nothing when no social service is available.
	 */
	final void onShareClick() {
		if(GameContext.social != null) {
			GameContext.social.share();
		}
	}
	
	final void openRank() {
		GameContext.resourceManager.showDialog("Rank");
	}
	
	final void openFriendList() {
		GameContext.resourceManager.showDialog("FriendList");
	}
	
	/**
	 * Loads the selected car into the garage scene, rebuilds `sceneRoot`, refreshes the stat rows,
	 * then sets buttons and prices by ownership. Unowned cars get buy, locked or paid controls;
	 * owned cars get start and upgrade. Images are reloaded only when `refreshImage` is true. The
	 * newbie, sign, service and avatar state is refreshed every time.
	 */
	public void refreshCarView(boolean refreshImage) {
		int curCarIdx = GameContext.settings.getSelectedCar();
		GameContext.garageScene.loadCar(curCarIdx);

		// Clearing first keeps only the current car's node in the scene; its translation is then
		// reset to the origin.
		sceneRoot.clear();
		sceneRoot.addChild(GameContext.garageScene.camera);
		sceneRoot.addChild(GameContext.garageScene.nodes[1]);
		
		GameContext.garageScene.nodes[1].setTranslation(0f,0f,0f);
		
		refreshUpgradeRows(curCarIdx);
		if (!GameContext.settings.isCarOwned((byte) GameContext.settings.getSelectedCar())) {
			startButton.setVisible(false);
			upgradeButton.setVisible(false);
			carPriceLabel.setVisible(true);
			maxLabel.setVisible(false); 
			upgradePriceLabel.setVisible(false);
			
			//如果玩家level 大于等于车解锁level，则显示购买按钮
			int requireLevel = GameContext.cars.getRequiredChapter(curCarIdx); 
			int maxUnlockLevel = 0;		 
			
			// Keeps the last unlocked index, so `maxUnlockLevel` is the highest unlocked chapter
			// index, or 0 when none is unlocked.
			for (int i = 0; i < GameContext.chapters.count(); ++i) {
				if (GameContext.settings.isChapterUnlocked(i)) 
					maxUnlockLevel = i;
			}
			
			if(requireLevel <= maxUnlockLevel){
				buyButton.setVisible(true);
				buyLockedButton.setVisible(false);
			}
			else{
				buyButton.setVisible(false);
				buyLockedButton.setVisible(true);
				// Shows the chapter as 1-based, e.g. a required index of 2 reads "3".
				conditionLabel.setText(String.valueOf(requireLevel + 1));
			}
			
			// Paid cars never show the locked button, whatever their chapter requirement.
			if (GameContext.cars.isRmbCar(curCarIdx)) {
				buyLockedButton.setVisible(false);
				// Without price-label mode, the paid button with its animated entity replaces the
				// coin button. In price-label mode, the coin button stays and the label shows the
				// platform price in gold.
				boolean priceLabelMode = GameContext.PlatformSdk.isPriceLabelMode();
				if (!priceLabelMode) {
					buyRmbButton.setVisible(true);
					
					if (GameContext.PlatformSdk != null && GameContext.PlatformSdk.isPromotionActive()) {
						carSpriter.setEntity(promotedEntityIds[curCarIdx]);
					} else {
						carSpriter.setEntity(normalEntityIds[curCarIdx]);
					}
					
					buyButton.setVisible(false);
					carPriceLabel.setVisible(false);
					
				} else {
					buyRmbButton.setVisible(false);
					if ( GameContext.PlatformSdk.isPriceLabelMode() ){
						carPriceLabel.dataVO.style = "ch";
						carPriceLabel.renew();
					}
					carPriceLabel.setColor(Color.GOLD);
					// Product id is 14 plus the car's product index, the same offset used by the
					// pay call in `onPromoteAction`.
					carPriceLabel.setText( GameContext.PlatformSdk.getPriceLabel(14 + GameContext.cars.getProductIndex(curCarIdx)));
					buyButton.setVisible(true);
				}
			} else {
				buyRmbButton.setVisible(false);
				int carPrice = GameContext.cars.getPrice(curCarIdx);
				int playerLevel = GameContext.settings.getPlayerLevel();	
				int pricePercent = GameContext.levelTable.getPercent(playerLevel, Constants.CAR_PRICE_RATE);
				pricePercent = pricePercent != 0 ? pricePercent : 100;
				if ( GameContext.PlatformSdk.isPriceLabelMode() ){
					carPriceLabel.dataVO.style = "font1";
					carPriceLabel.renew();
				}
				// Same level-scaled coin price as `onPromoteAction`, prefixed with "g".
				carPriceLabel.setText("g" + String.valueOf((pricePercent * carPrice)/100));
			}
			// The pressed image is chosen for every unowned car, indexed by car index into the
			// 11-entry tables.
			if (GameContext.PlatformSdk != null && GameContext.PlatformSdk.isPromotionActive()) {
				pressedImage.setDrawable(GameContext.resourceManager.getDrawable(buyPressedImageNamesB[curCarIdx]));
			} else {
				pressedImage.setDrawable(GameContext.resourceManager.getDrawable(buyPressedImageNames[curCarIdx]));
			}
		} else {
			buyButton.setVisible(false);
			buyRmbButton.setVisible(false);
			buyLockedButton.setVisible(false);
			startButton.setVisible(true);  
			carPriceLabel.setVisible(false);
			
			// Row 0's level stands for the whole car, as in `upgradeCar`.
			byte carLevel = GameContext.settings.getUpgradeLevel(curCarIdx, 0);
			if (carLevel < 4) {
				upgradeButton.setVisible(true);
				maxLabel.setVisible(false);
				upgradePriceLabel.setVisible(true);
			
				int upgradePrice = 0; 
				for (int row = 0; row < 3; ++row) {
					upgradePrice += FixedMath.mulFixed(
							GameContext.upgradeRatios.getPriceRatios()[row][carLevel], 
							GameContext.cars.getUpgradeBasePrice(curCarIdx));
				}
				int curLvl = GameContext.settings.getPlayerLevel();
				int curPercent = GameContext.levelTable.getPercent(curLvl, Constants.UPGRADE_PRICE_RATE);
				curPercent = curPercent == 0 ? 100: curPercent;
				upgradePrice = curPercent * upgradePrice / 100;
				upgradePriceLabel.setText("g" + String.valueOf(upgradePrice));
			} else {
				upgradeButton.setVisible(false);
				maxLabel.setVisible(true);
				upgradePriceLabel.setVisible(false);
			}
		}
		if (refreshImage) {
			// Car classes 1 to 5 each map to a class icon name.
			int type = GameContext.cars.getCarClass(curCarIdx);
			String icon = "";
			switch (type) {
			case 1:
				icon = "cji";
				break;
			case 2:
				icon = "bji";
				break;
			case 3:
				icon = "aji";
				break;
			case 4:
				icon = "sji";
				break;
			case 5:
				icon = "ss";
				break;
			}
			
			int nameIndex = GameContext.cars.getNameIndex(curCarIdx);	
			classImage.setDrawable(GameContext.resourceManager.getDrawable(icon));
			// Name images use a 1-based suffix; the image is resized to its region and re-centred
			// on `namePosition`, then faded in over 0.3 seconds.
			TextureRegionDrawable imgDrawable = GameContext.resourceManager.getDrawable("mingzi" + (nameIndex + 1));
			nameImage.setDrawable(imgDrawable);
			nameImage.setSize(imgDrawable.getRegion().getRegionWidth(), imgDrawable.getRegion().getRegionHeight());
			nameImage.setPosition(namePosition.x - nameImage.getWidth()/2, namePosition.y);
			nameImage.addAction(Actions.sequence(
					Actions.alpha(0), 
					Actions.alpha(1, 0.3f))); 
			
			// The class icon starts transparent at scale 0, then fades in and scales up with an
			// elastic ease over 0.4 seconds; it is scaled around its centre because `init` set
			// that origin.
			classImage.setColor(1, 1, 1, 0);
			classImage.setScale(0f);
			classImage.addAction(Actions.parallel(
					Actions.alpha(1, 0.4f),
					Actions.scaleTo(1, 1, 0.4f, Interpolation.elasticOut))); 
			classImage.pack();
			
			skillImage.setVisible(false);
			// Only cars 6 and 7 have a skill badge; for all others it stays hidden.
			if (curCarIdx == 6) {
				imgDrawable = GameContext.resourceManager.getDrawable("baozou");
				skillImage.setDrawable(imgDrawable);
				skillImage.setVisible(true);
			} else if (curCarIdx == 7) {
				imgDrawable = GameContext.resourceManager.getDrawable("youling");
				skillImage.setDrawable(imgDrawable);
				skillImage.setVisible(true);
			}
		}
		
		boolean shouldShowNewbie = GameContext.PlatformSdk.canBuyGifts() && GameContext.settings.isNewbiePackAvailable();
		
		newbieButton.setVisible(shouldShowNewbie); 
		// When the newbie button is hidden, the sign and service buttons move 100 pixels left from
		// their home positions to close the gap.
		signButton.setX(signHomeX - (shouldShowNewbie ? 0 : 100));
		kefuButton.setX(kefuHomeX - (shouldShowNewbie ? 0 : 100));
		
		int avatarIndex = GameContext.settings.getAvatarIndex();
		iconImage.setDrawable(GameContext.resourceManager.getDrawable(GameContext.avatars.getIconName(avatarIndex)));
	}
	
	/**
	 * `firstShowDone` makes `onFirstShow` run once, `signAvailable` lets the sign dialog open at
	 * most once, and `firstShow` limits the starting-car choice to the first `show`.
	 */
	private boolean firstShowDone = false, signAvailable = true, firstShow = true;
	/**
	 * Runs each frame: it polls the video timer, advances the garage scene, draws the background
	 * and renders the 3D scene on top, then checks tutorial steps. Guide and highlight steps are
	 * guarded by their showing flags so they are not re-triggered every frame.
	 */
	@Override
	public void act(float delta) {
		updateVideoTimer(delta);

		// Truncated to whole milliseconds, e.g. 0.0167 s becomes 16.
		int elapsedTime = (int) (1000 * delta); // 毫秒
		GameContext.garageScene.update(elapsedTime);

		// The background is drawn before the scene render so the car appears over it.
		batch.setProjectionMatrix(GameContext.uiCamera.combined);
		batch.begin();
		batch.draw(GameContext.resourceManager.garageRegion, 0, 0, ResourceManager.WIDTH, ResourceManager.HEIGHT);
		batch.end();
		
		SceneRenderer renderer = SceneRenderer.getInstance();
		
		// Camera and transform are reapplied every frame before rendering.
		sceneRoot.setActiveCamera(GameContext.garageScene.camera);
		GameContext.garageScene.camera.setTransform(GameContext.garageScene.cameraTransform);
		renderer.render(sceneRoot);
		
		// 新手教程步骤2 
		if (GameContext.tutorial.getStep() == 2) {
			// 设置0号车，等级都为1
			GameContext.settings.unlockCar((byte)0, false, true);
			GameContext.settings.setSelectedCar((byte)0);
			GameContext.settings.setAttributeLevel(0, 1);
			GameContext.settings.setAttributeLevel(2, 1);
			GameContext.settings.setAttributeLevel(1, 1);
			
			// One save after all tutorial changes persists them together.
			GameContext.settings.save();
			 
			GameContext.soundManager.playSound(19);
			
			GameContext.resourceManager.showRewards(new int[][] {
				{5, 1},
				{0, 1},
				{2, 1},
				{1, 1}
			});
			 
			// `nextStep` follows the refresh, so the step-2 block runs only once.
			refreshCarView(false);
			GameContext.tutorial.nextStep(); 
		}
		
		// 新手教程步骤4
		if (GameContext.tutorial.getStep() == 4 && !GameContext.resourceManager.isGuideShowing()) {
			GameContext.resourceManager.showGuideText(Strings.get(132));
		}
 
		// 新手教程步骤5 
		if (GameContext.tutorial.getStep() == 5 && !GameContext.resourceManager.isHighlightShowing()) {
			// The start button's position is relative to the bottom panel, so the panel's offset
			// is added to get a screen position for the highlight.
			GameContext.resourceManager.highlightArea(bottomPanel.getX() + startButton.getX(), bottomPanel.getY() + startButton.getY(), startButton.getWidth(), startButton.getHeight());
		}
		
		// 新手教程第二关步骤1
		if (GameContext.tutorial.getStep() == 16 && !GameContext.resourceManager.isGuideShowing()) {
			GameContext.resourceManager.showGuideText(Strings.get(139));
		}
		
		// 新手教程第二关步骤2
		if (GameContext.tutorial.getStep() == 17 && !GameContext.resourceManager.isHighlightShowing()) {  
			// The upgrade button sits directly in the screen layout, so its own coordinates are
			// used.
			GameContext.resourceManager.highlightArea(null, null,
					upgradeButton.getX(), 
					upgradeButton.getY(), 
					upgradeButton .getWidth(), 
					upgradeButton .getHeight());
		}
	}
	 
	@Override
	public void onResume() {
		
	}

	/**
	 * Sets the return screen, and on first display picks car 7 if owned, else 6 if owned, else the
	 * highest-index owned car (leaving the selection unchanged if none is owned). After the
	 * refresh, guide texts for tutorial steps 1, 15 and 4 take precedence over the sign dialog.
	 */
	@Override
	public void show() { 	
		GameContext.resourceManager.setReturnScreen("MainMenu");
		
		if (firstShow) {
			firstShow = false;
			if (GameContext.settings.isCarOwned((byte) 7)) {
				GameContext.settings.setSelectedCar(7);
			} else if (!GameContext.settings.isCarOwned((byte) 6)) {
				// Scans from the last car downward so the highest owned index wins.
				for (int i = GameContext.cars.getCarCount() - 1; i >= 0; --i) {
					if (GameContext.settings.isCarOwned((byte) i)) {
						GameContext.settings.setSelectedCar(i);
						break;
					} 
				}
			} else {
				GameContext.settings.setSelectedCar(6);
			}
			GameContext.resourceManager.setFirstShown(true);
		}
		 
		refreshCarView(true);
		 
		// 新手教程步骤1
		if (GameContext.tutorial.getStep() == 1 && !GameContext.resourceManager.isGuideShowing()) { 
			GameContext.resourceManager.showGuideText(Strings.get(131));
		} else if (GameContext.tutorial.getStep() == 15 && !GameContext.resourceManager.isGuideShowing()) {
			GameContext.resourceManager.showGuideText(Strings.get(138));
		}
		// 新手教程步骤4
		else if (GameContext.tutorial.getStep() == 4 && !GameContext.resourceManager.isGuideShowing()) {
			GameContext.resourceManager.showGuideText(Strings.get(132));
		}
		else if (signAvailable && GameContext.settings.shouldShowSign()) {
			signAvailable = false;
			GameConfig.showSign = true;
			GameContext.resourceManager.showDialog("Sign");
		}
		
		if (!firstShowDone) {
			GameContext.PlatformSdk.onFirstShow();
			firstShowDone = true;
		}
	}

	/**
	 * Hides the layout background, attaches three upgrade rows, looks up all actors, adds button
	 * scripts, sets platform-dependent visibility and touch padding, and records home positions.
	 * Texts, listeners and stat bounds come last because they need the fields assigned above.
	 */
	@Override
	public void init(CompositeItem ui) {
		ui.getImageById("_bg").setVisible(false);
		 
		// 更新三列显示
		upgradeRows = new UpgradeRow[3];
		for (int i = 0; i < 3; i++) {
			UpgradeRow upgradeRow = new UpgradeRow();
			ui.getCompositeById("upgradevalue" + i).addScript(upgradeRow);
			upgradeRows[i] = upgradeRow;
			
			// Placeholder values until the first `refreshUpgradeRows`.
			upgradeRow.setValues(Strings.get(upgradeLabelKeys[i]), "", null, 0, 0);
		}
		 
		arrowLeftButton 	= ui.getCompositeById("btn_arrowleft");
		arrowRightButton 	= ui.getCompositeById("btn_arrowright");
		
		libaoButton			= ui.getCompositeById("btn_libao");
		newbieButton		= ui.getCompositeById("btn_xinshou");
		signButton			= ui.getCompositeById("btn_sign");
		leaderButton		= ui.getCompositeById("btn_leader");
		
		// The avatar icon lives inside the leader button and is set in `refreshCarView`.
		iconImage			= leaderButton.getImageById("icon");
		
		bottomPanel			= ui.getCompositeById("bottom");
		buyButton 			= bottomPanel.getCompositeById("btn_buy");
		buyRmbButton 		= bottomPanel.getCompositeById("btn_buy_rmb");
		buyLockedButton 	= bottomPanel.getCompositeById("btn_buy_locked");
		skillImage 			= ui.getImageById("skill");
		
		// The animated entity and pressed image belong to the paid buy button and are swapped per
		// car.
		carSpriter 			= buyRmbButton.getSpriterActorById("normal");
		pressedImage		= buyRmbButton.getImageById("pressed");
		
		startButton 		= bottomPanel.getCompositeById("btn_start");
		carPriceLabel		= bottomPanel.getLabelById("lb_carprice");
		conditionLabel		= buyLockedButton.getLabelById("lb_condition");
		
		upgradeButton 		= ui.getCompositeById("btn_upgrade");
		kefuButton			= ui.getCompositeById("btn_kefu");
		videoButton 		= ui.getCompositeById("btn_video");
		
		socialButton 		= ui.getCompositeById("btn_social");
		rankButton 			= ui.getCompositeById("btn_rank");
		friendButton 		= ui.getCompositeById("btn_friend");
		redeemButton 		= ui.getCompositeById("btn_redeem");
		 
	 
		upgradeLabel		= ui.getLabelById("lb_upgrade");
		upgradePriceLabel	= ui.getLabelById("lb_upgradeprice");
		kefuTextLabel		= kefuButton.getLabelById("text");
		 
		maxLabel			= ui.getLabelById("lb_max");
		classImage			= ui.getImageById("class");
		
		nameImage			= ui.getImageById("name");
		classImage.setOrigin(Align.center);
		nameImage.setOrigin(Align.center);
		// Stores the horizontal centre so later name images can be centred on it.
		namePosition = new Vector2(nameImage.getX() + nameImage.getWidth() /2, nameImage.getY());
		
		// 把全部button添加点击脚本 
		upgradeButton.addScript(new SimpleButtonScript());
		kefuButton.addScript(new SimpleButtonScript());
		if (videoButton != null) {
			videoButton.addScript(new SimpleButtonScript());
		}
		
		startButton.addScript(new SimpleButtonScript());
		buyButton.addScript(new SimpleButtonScript());
		buyRmbButton.addScript(new SimpleButtonScript());
		buyLockedButton.addScript(new SimpleButtonScript());
		arrowLeftButton.addScript(new SimpleButtonScript());
		arrowRightButton.addScript(new SimpleButtonScript());
		
		newbieButton.addScript(new SimpleButtonScript());
		libaoButton.addScript(new SimpleButtonScript());
		signButton.addScript(new SimpleButtonScript());
		leaderButton.addScript(new SimpleButtonScript()); 
		redeemButton.addScript(new SimpleButtonScript());
		
		// Without a social service the social and rank buttons are hidden; the friend button is
		// hidden in every case.
		if (GameContext.social != null) {
			socialButton.addScript(new SimpleButtonScript());
			rankButton.addScript(new SimpleButtonScript());
			friendButton.addScript(new SimpleButtonScript());
		} else {
			if (socialButton != null) {
				socialButton.setVisible(false);
			}
			if (rankButton != null) {
				rankButton.setVisible(false);
			}
		}
		
		if (friendButton != null) {
			friendButton.setVisible(false);
		}
		
		kefuButton.setVisible(GameContext.PlatformSdk.isServiceEnabled());
		
		if (videoButton != null) {
			videoButton.setVisible(false);
		}

		// 扩大点击区域
		ActorPadding.expandTouchArea(arrowLeftButton, 30, 30);
		ActorPadding.expandTouchArea(arrowRightButton, 30, 30);
		ActorPadding.expandTouchArea(kefuButton, 10, 10);
		// Touch padding is only added to the video button when the layout has one.
		if (videoButton != null) {
			ActorPadding.expandTouchArea(videoButton, 10, 10);
		}
		if (GameContext.social != null) {
			ActorPadding.expandTouchArea(socialButton, 10, 10);
			ActorPadding.expandTouchArea(rankButton, 10, 10);
			ActorPadding.expandTouchArea(friendButton, 10, 10);
		}
		
		// Redeem shows only outside review mode on channel type 0; leader shows only outside
		// review mode.
		redeemButton.setVisible(!GameContext.PlatformSdk.isReviewMode() && GameContext.PlatformSdk.getChannelType() == 0);
		leaderButton.setVisible(!GameContext.PlatformSdk.isReviewMode());

		// Home x values are read from the untouched layout, before any refresh shifts them.
		signHomeX = signButton.getX(); 
		kefuHomeX = kefuButton.getX();
		
		// In price-label mode the car price label's style is set per car by `refreshCarView`
		// instead.
		if ( !GameContext.PlatformSdk.isPriceLabelMode() ){
			carPriceLabel.dataVO.style = "font1";
			carPriceLabel.renew(); 
		}
		upgradePriceLabel.dataVO.style = "font1";
		upgradePriceLabel.renew(); 

		updateButtonTexts();
		bindListeners();
		// The stat bars read the static bounds computed here.
		computeUpgradeBases();
		if (GameContext.PlatformSdk.isReviewMode()) {
			classImage.setVisible(false);
			nameImage.setVisible(false);
		}
	}

	/**
	 * Releases the batch this screen created.
	 */
	@Override
	public void dispose() {
		batch.dispose();
	}
}
