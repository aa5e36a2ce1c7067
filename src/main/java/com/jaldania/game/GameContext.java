/*
 * Holds the game's shared objects in static fields that any class reads directly. The platform
 * launcher fills PlatformSdk, switches and analytics, and CarGame.create fills the rest. The order
 * matters: SaveData's constructor reads cars, leaders and promotionTable, so the tables must be
 * loaded before the save. Fields that are never set stay null.
 */
package com.jaldania.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.jaldania.cargame.Analytics;
import com.jaldania.cargame.CarGame;
import com.jaldania.game.data.AvatarTable;
import com.jaldania.game.data.CarTable;
import com.jaldania.game.data.ChapterTable;
import com.jaldania.game.data.ChargeConfig;
import com.jaldania.game.data.LeaderTable;
import com.jaldania.game.data.LevelTable;
import com.jaldania.game.data.PromotionTable;
import com.jaldania.game.data.PropTable;
import com.jaldania.game.data.StageTable;
import com.jaldania.game.data.UpgradeRatios;
import com.jaldania.game.manager.GarageScene;
import com.jaldania.game.manager.LevelScene;
import com.jaldania.game.manager.M3gManager;
import com.jaldania.game.manager.ResourceManager;
import com.jaldania.game.pay.PurchaseListener;
import com.jaldania.game.pay.PurchaseManager;
import com.jaldania.game.pay.SwitchProvider;
import com.jaldania.game.ui.screen.GameScreen;

/**
 * The game's shared objects, one field each. The platform launcher sets PlatformSdk, switches and
 * analytics; CarGame makes the rest.
 */
public class GameContext {

	/**
	 * GamePlatform extends PayPlatform, so this one object serves both lifecycle and payment
	 * calls.
	 */
	public static GamePlatform PlatformSdk;
	/**
	 * May be null: CarGame.onLoadingShown checks for null before calling fetch.
	 */
	public static SwitchProvider switches;
	public static Analytics analytics;

	public static ResourceManager resourceManager;
	/**
	 * Loaded by SaveData.load only after GameData.load has set the tables its constructor reads.
	 */
	public static SaveData settings;
	public static SoundPlayer soundManager;
	/**
	 * CarGame.back compares the current screen with this field to decide whether Back opens the
	 * Pause dialog.
	 */
	public static GameScreen game;
	public static CarGame gameFlow;
	public static Tutorial tutorial;

	public static CarTable cars;
	public static LeaderTable leaders;
	public static PropTable PropConfig;
	public static PromotionTable promotionTable;
	public static LevelTable levelTable;
	public static ChargeConfig chargeConfig;
	public static UpgradeRatios upgradeRatios;
	/**
	 * SaveData.isChapterUnlocked reads a chapter's first stage from this table.
	 */
	public static ChapterTable chapters;
	/**
	 * CarTable.getLevelCount uses this table's count as the number of race levels.
	 */
	public static StageTable Stages;
	public static AvatarTable avatars;

	public static M3gManager manager;
	public static LevelScene scene;
	public static GarageScene garageScene;
	public static OrthographicCamera uiCamera;

	/** Not provided by this platform: null. */
	public static Social social;
	/** Not provided by this platform: null. */
	public static PurchaseListener videoAds;

	/** The rank list. */
	public static PurchaseManager rankBoard;
}
