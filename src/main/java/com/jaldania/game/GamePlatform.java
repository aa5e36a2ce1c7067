package com.jaldania.game;

import com.badlogic.gdx.Gdx;
import com.jaldania.game.pay.GridCallback;
import com.jaldania.game.pay.PayPlatform;
import com.jaldania.game.pay.ResultCallback;
import com.qualatec.twOfflineSdk.TwOfflineSDK;

/**
 * The platform the game runs on: lifecycle, channel, account and store questions. It is also the
 * payment platform, so GameContext.PlatformSdk answers both. The default methods are the answers of
 * a platform that has nothing of its own for them.
 */
public interface GamePlatform extends PayPlatform {

	boolean hasLeaderboard();

	/**
	 * Starts the platform SDK (and its login).
	 */
	void init();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	/**
	 * Runs the platform's exit flow.
	 */
	void exit();

	boolean isEgameChannel();

	boolean isMmChannel();

	boolean isCuChannel();

	boolean isCmChannel();

	boolean hasMoreGames();

	boolean isMusicDisabled();

	int getLoginMode();

	boolean showsDeclaration();

	void showHelp();

	boolean hasCommunity();

	boolean hasAboutPage();

	boolean hasExitDialog();

	void logout();

	void onLogout();

	String[] getExtraTexts();

	/**
	 * The about / declaration text.
	 */
	String getDeclaration();

	void callPhone(String phone);

	/**
	 * Whether the store supplies price labels (getPriceLabel) that replace the table prices.
	 */
	default boolean isPriceLabelMode() {
		return getPriceLabel(0).length() > 0;
	}

	/**
	 * Whether a customer-service panel is offered; none is, unless a platform brings one.
	 */
	default boolean isServiceEnabled() {
		return false;
	}

	/**
	 * 0 for the game's own channel, else 1 cm, 2 mm, 3 egame, 4 cu.
	 */
	default int getChannelType() {
		if (isCmChannel()) {
			return 1;
		} else if (isMmChannel()) {
			return 2;
		} else if (isEgameChannel()) {
			return 3;
		} else if (isCuChannel()) {
			return 4;
		}
		return 0;
	}

	/**
	 * 0 for the Chinese texts of UiStrings, the only ones the game has.
	 */
	default int getLocaleType() {
		return 0;
	}

	default boolean isReviewMode() {
		return Config.reviewBuild;
	}

	/**
	 * Whether a store-side promotion runs; the game's promotions are its own table.
	 */
	default boolean isPromotionActive() {
		return false;
	}

	/**
	 * The rate button: opens this app's store page.
	 */
	default void openStorePage() {
		Gdx.net.openURI("market://details?id=" + ((android.content.Context) Gdx.app).getPackageName());
	}

	/**
	 * The garage's first show starts the platform.
	 */
	default void onFirstShow() {
		init();
	}

	/**
	 * Asks for a line of text; the callback gets true and the text, or false when cancelled.
	 */
	default void requestInput(String title, String text, ResultCallback callback) {
		Gdx.input.getTextInput(new TextInputCallback(callback), title, text, "");
	}

	/**
	 * Redeems a code through the SDK; its products become the reward grid {type, count}.
	 */
	default void submitInviteCode(String code, GridCallback callback) {
		TwOfflineSDK.redeemCode(code, new RedeemResult(callback));
	}
}
