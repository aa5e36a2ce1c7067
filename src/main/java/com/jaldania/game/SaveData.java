package com.jaldania.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.jaldania.game.data.Constants;

/**
 * The player's save, kept in libGDX Preferences. Values live here and are written out together by
 * save(). Coin changes and finished purchases are reported to the refresh listeners.
 */
public class SaveData {

	public static final String NAME = "jaldania_cargame";

	/** The promotion row FreeFreshGift leads to: the newbie pack, bought once. */
	public static final int NEWBIE_PROMOTION = 3;

	private static final int VALUE_COUNT = 8;

	private final Preferences prefs;
	private final Array<ChargeObserver> listeners = new Array<ChargeObserver>();

	/** Whether an exchange may still offer a gift bag in this run. */
	public boolean giftAvailable = true;

	private int coins;
	private int selectedCar;
	private boolean[] carOwned;
	private byte[][] upgradeLevels;
	private boolean[] leaderOwned;
	private int[] leaderLevels;
	private int avatarIndex;
	private int tutorialStep;
	private boolean soundOn;
	private boolean vibrationOn;
	private boolean carmarkerOn;
	private int controlType;
	/** Yuan paid through the platform; it sets the VIP level. */
	private int paid;
	private int purchases;
	private boolean charged;
	private boolean[] promotions;
	private int[] items;
	private boolean rated;
	private int signDay;
	private int unlockedStage;
	private int stage;
	private int world;
	private int[] values;
	private int upgradeCount;

	public SaveData(Preferences prefs) {
		this.prefs = prefs;
		int carCount = GameContext.cars.getCarCount();
		coins = prefs.getInteger("coins", 1000);
		selectedCar = prefs.getInteger("selected", 0);
		carOwned = toFlags(prefs.getString("cars"), carCount);
		upgradeLevels = new byte[carCount][3];
		int[] levels = toInts(prefs.getString("upgrades"), carCount * 3);
		for (int i = 0; i < levels.length; i++) {
			upgradeLevels[i / 3][i % 3] = (byte) levels[i];
		}
		leaderOwned = toFlags(prefs.getString("leaders"), GameContext.leaders.getLeaderCount());
		leaderLevels = toInts(prefs.getString("leaderLevels"), GameContext.leaders.getLeaderCount());
		avatarIndex = prefs.getInteger("avatar", -1);
		tutorialStep = prefs.getInteger("tutorial", 1);
		soundOn = prefs.getBoolean("sound", true);
		vibrationOn = prefs.getBoolean("vibration", true);
		carmarkerOn = prefs.getBoolean("carmarker", true);
		controlType = prefs.getInteger("control", 0);
		paid = prefs.getInteger("paid", 0);
		purchases = prefs.getInteger("purchases", 0);
		charged = prefs.getBoolean("charged", false);
		promotions = toFlags(prefs.getString("promotions"), GameContext.promotionTable.getRows().length);
		items = toInts(prefs.getString("items"), 4);
		rated = prefs.getBoolean("rated", false);
		signDay = prefs.getInteger("signDay", 0);
		unlockedStage = prefs.getInteger("unlockedStage", 0);
		stage = prefs.getInteger("stage", 0);
		world = prefs.getInteger("world", 0);
		values = toInts(prefs.getString("values"), VALUE_COUNT);
		upgradeCount = prefs.getInteger("upgradeCount", 0);
	}

	/**
	 * Reads the save of this device.
	 */
	public static SaveData load() {
		return new SaveData(Gdx.app.getPreferences(NAME));
	}

	/**
	 * Writes every value and flushes.
	 */
	public void save() {
		int[] levels = new int[upgradeLevels.length * 3];
		for (int i = 0; i < levels.length; i++) {
			levels[i] = upgradeLevels[i / 3][i % 3];
		}
		prefs.putInteger("coins", coins);
		prefs.putInteger("selected", selectedCar);
		prefs.putString("cars", fromFlags(carOwned));
		prefs.putString("upgrades", fromInts(levels));
		prefs.putString("leaders", fromFlags(leaderOwned));
		prefs.putString("leaderLevels", fromInts(leaderLevels));
		prefs.putInteger("avatar", avatarIndex);
		prefs.putInteger("tutorial", tutorialStep);
		prefs.putBoolean("sound", soundOn);
		prefs.putBoolean("vibration", vibrationOn);
		prefs.putBoolean("carmarker", carmarkerOn);
		prefs.putInteger("control", controlType);
		prefs.putInteger("paid", paid);
		prefs.putInteger("purchases", purchases);
		prefs.putBoolean("charged", charged);
		prefs.putString("promotions", fromFlags(promotions));
		prefs.putString("items", fromInts(items));
		prefs.putBoolean("rated", rated);
		prefs.putInteger("signDay", signDay);
		prefs.putInteger("unlockedStage", unlockedStage);
		prefs.putInteger("stage", stage);
		prefs.putInteger("world", world);
		prefs.putString("values", fromInts(values));
		prefs.putInteger("upgradeCount", upgradeCount);
		prefs.flush();
	}

	private static boolean[] toFlags(String text, int count) {
		boolean[] flags = new boolean[count];
		for (int i = 0; i < count && i < text.length(); i++) {
			flags[i] = text.charAt(i) == '1';
		}
		return flags;
	}

	private static String fromFlags(boolean[] flags) {
		StringBuilder text = new StringBuilder();
		for (boolean flag : flags) {
			text.append(flag ? '1' : '0');
		}
		return text.toString();
	}

	private static int[] toInts(String text, int count) {
		int[] ints = new int[count];
		String[] parts = text.split(",");
		for (int i = 0; i < count && i < parts.length; i++) {
			if (parts[i].length() > 0) {
				ints[i] = Integer.parseInt(parts[i]);
			}
		}
		return ints;
	}

	private static String fromInts(int[] ints) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < ints.length; i++) {
			if (i > 0) {
				text.append(',');
			}
			text.append(ints[i]);
		}
		return text.toString();
	}

	// ---------- listeners

	public void addRefreshListener(ChargeObserver listener) {
		listeners.add(listener);
	}

	private void coinChanged() {
		for (ChargeObserver listener : listeners) {
			listener.onCoinChanged();
		}
	}

	private void chargeDone() {
		for (ChargeObserver listener : listeners) {
			listener.onChargeDone();
		}
	}

	// ---------- coins

	public int getCoins() {
		return coins;
	}

	public void addCoins(int amount) {
		coins += amount;
		coinChanged();
	}

	public void spendCoins(int amount) {
		coins -= amount;
		coinChanged();
	}

	// ---------- cars

	public int getSelectedCar() {
		return selectedCar;
	}

	public void setSelectedCar(int car) {
		selectedCar = car;
	}

	public boolean isCarOwned(int car) {
		return carOwned[car];
	}

	/**
	 * Owns a car. pay spends its coin price at the VIP car price percent; select makes it the
	 * selected car.
	 */
	public void unlockCar(int car, boolean pay, boolean select) {
		if (pay) {
			spendCoins(rated(GameContext.cars.getPrice(car), Constants.CAR_PRICE_RATE));
		}
		carOwned[car] = true;
		if (select) {
			selectedCar = car;
		}
	}

	/** A price at the player's VIP percent of a column; a percent of 0 counts as 100. */
	private int rated(int price, int column) {
		int percent = GameContext.levelTable.getPercent(getPlayerLevel(), column);
		return (percent == 0 ? 100 : percent) * price / 100;
	}

	/** Upgrade level 0 to 4 of a stat row (0 speed, 1 acceleration, 2 torque). */
	public byte getUpgradeLevel(int car, int row) {
		return upgradeLevels[car][row];
	}

	public void setUpgradeLevel(int car, int row, int level) {
		upgradeLevels[car][row] = (byte) level;
	}

	/** Sets a stat row's level of the selected car. */
	public void setAttributeLevel(int row, int level) {
		setUpgradeLevel(selectedCar, row, level);
	}

	// ---------- leaders

	public boolean isLeaderOwned(int leader) {
		return leaderOwned[leader];
	}

	/**
	 * Owns a leader. pay spends its coin price; select makes it the current leader.
	 */
	public void setLeaderOwned(int leader, boolean pay, boolean select) {
		if (pay) {
			spendCoins(GameContext.leaders.getPrice(leader));
		}
		leaderOwned[leader] = true;
		if (select) {
			avatarIndex = leader;
		}
	}

	public int getLeaderLevel(int leader) {
		return leaderLevels[leader];
	}

	public void setLeaderLevel(int leader, int level) {
		leaderLevels[leader] = level;
	}

	/** Counts one more upgrade done. */
	public void recordUpgrade() {
		upgradeCount++;
	}

	/** The current leader, -1 while none is chosen. */
	public int getAvatarIndex() {
		return avatarIndex;
	}

	public void setAvatarIndex(int leader) {
		avatarIndex = leader;
	}

	// ---------- VIP and purchases

	/** The VIP level reached by the yuan paid. */
	public int getPlayerLevel() {
		return GameContext.levelTable.getLevel(paid);
	}

	/** Whether the one-time charge (the last charge row) is bought. */
	public boolean isCharged() {
		return charged;
	}

	/**
	 * Whether the newbie pack (the promotion FreeFreshGift leads to) can still be bought.
	 */
	public boolean isNewbiePackAvailable() {
		return !promotions[NEWBIE_PROMOTION];
	}

	private void paid(int yuan) {
		paid += yuan;
		purchases++;
	}

	/**
	 * Delivers a bought charge: pay index 4 + row gives the row's coins plus its bonus percent.
	 */
	public static void recordPurchase(int payIndex) {
		SaveData save = GameContext.settings;
		int[][] charges = GameContext.chargeConfig.getCharges();
		int row = payIndex - 4;
		int[] charge = charges[row];
		save.paid(charge[0]);
		if (row == charges.length - 1) {
			save.charged = true;
		}
		save.addCoins(charge[1] + charge[1] * charge[2] / 100);
		save.save();
		save.chargeDone();
	}

	/**
	 * Delivers a bought prop pack: its props and coins.
	 */
	public static void deliverCoinPack(int pack) {
		SaveData save = GameContext.settings;
		int[] row = GameContext.PropConfig.getPropPacks()[pack];
		save.paid(row[0]);
		for (int i = 0; i < 4; i++) {
			save.items[i] += row[1 + i];
		}
		save.addCoins(row[5]);
		save.save();
		save.chargeDone();
	}

	/**
	 * Delivers a prop pack bought from the gift bag dialog; it sells the same packs.
	 */
	public static void markPropsBought(int pack) {
		deliverCoinPack(pack);
	}

	/**
	 * Delivers a bought gift row: its props and coins.
	 */
	public static void deliverItem(int gift) {
		SaveData save = GameContext.settings;
		int[] row = GameContext.PropConfig.getGifts()[gift];
		save.paid(row[0]);
		save.items[row[2]] += row[3];
		save.addCoins(row[4]);
		save.save();
		save.chargeDone();
	}

	/**
	 * Delivers a bought promotion: its car and props.
	 */
	public static void savePromotion(int promotion) {
		SaveData save = GameContext.settings;
		int[] row = GameContext.promotionTable.getRows()[promotion];
		save.paid(row[5]);
		save.promotions[promotion] = true;
		save.carOwned[row[0]] = true;
		for (int i = 0; i < 4; i++) {
			save.items[i] += row[1 + i];
		}
		save.save();
		save.chargeDone();
	}

	/**
	 * Delivers a leader bought through the platform.
	 */
	public static void deliverLeader(int leader) {
		SaveData save = GameContext.settings;
		save.paid(GameContext.leaders.getPrice(leader));
		save.leaderOwned[leader] = true;
		save.save();
		save.chargeDone();
	}

	// ---------- props

	/** Count of a prop: 0 missile, 1 shield, 2 nitro, 3 speed. */
	public int getItemCount(int prop) {
		return items[prop];
	}

	public void addItem(int prop, int count) {
		items[prop] += count;
	}

	/** Buys one prop for coins. */
	public void buyItem(int prop, int cost) {
		items[prop]++;
		spendCoins(cost);
	}

	/** Buys a number of one prop for coins. */
	public void buyProp(int prop, int count, int price) {
		items[prop] += count;
		spendCoins(price);
	}

	/**
	 * Grants a reward grid of {type, count}: props 0 to 3, 4 coins, 5 the car of that index.
	 */
	public void grantRewards(int[][] grid) {
		for (int[] reward : grid) {
			if (reward[0] < 4) {
				items[reward[0]] += reward[1];
			} else if (reward[0] == 4) {
				addCoins(reward[1]);
			} else {
				carOwned[reward[1]] = true;
			}
		}
	}

	// ---------- settings

	public boolean isSoundOn() {
		return soundOn;
	}

	public void setSoundOn(boolean on) {
		soundOn = on;
	}

	public boolean isVibrationOn() {
		return vibrationOn;
	}

	public void setVibrationOn(boolean on) {
		vibrationOn = on;
	}

	public boolean isCarmarkerOn() {
		return carmarkerOn;
	}

	public void setCarmarkerOn(boolean on) {
		carmarkerOn = on;
	}

	/** 0 tilt (gravity), 1 touch. */
	public int getControlType() {
		return controlType;
	}

	public void setControlType(int type) {
		controlType = type;
	}

	public boolean isRated() {
		return rated;
	}

	public void setRated(boolean rated) {
		this.rated = rated;
	}

	/** Writes the rated flag at once. */
	public void saveRated() {
		prefs.putBoolean("rated", rated);
		prefs.flush();
	}

	/**
	 * True once a day: the first call of a day records the day.
	 */
	public boolean shouldShowSign() {
		int today = (int) (System.currentTimeMillis() / 86400000L);
		if (today == signDay) {
			return false;
		}
		signDay = today;
		save();
		return true;
	}

	// ---------- progress

	public int getTutorialStep() {
		return tutorialStep;
	}

	public void setTutorialStep(int step) {
		tutorialStep = step;
	}

	public boolean isStageUnlocked(int stage) {
		return stage <= unlockedStage;
	}

	/** A chapter is unlocked with its first stage. */
	public boolean isChapterUnlocked(int chapter) {
		return isStageUnlocked(GameContext.chapters.getFirstStage(chapter));
	}

	/** The level being played; its code is the stage index. */
	public byte getLevelCode() {
		return (byte) stage;
	}

	/** The level's number as players count it, from 1. */
	public int getLevel() {
		return stage + 1;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public void setWorld(int world) {
		this.world = world;
	}

	/** Numbered value slots. */
	public int getValue(int slot) {
		return values[slot];
	}

	public void setValue(int slot, int value) {
		values[slot] = value;
	}

	public void addValue(int slot, int amount) {
		values[slot] += amount;
	}
}
