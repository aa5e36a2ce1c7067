package com.jaldania.game;

/**
 * Values one screen sets for the next one it opens.
 */
public class GameConfig {

	/** The tab the Charge dialog opens on once; -1 for the first tab. */
	public static int initialTab = -1;

	/** The promotion table row the Promotion dialog shows. */
	public static int promotionIndex;

	/** The prop pack the PropsGiftBag dialog shows. */
	public static int propIndex;

	/** The car offered for a trial run; -1 for none. */
	public static int tryCarId = -1;

	/** The car the CarUnlocked dialog shows. */
	public static int unlockCarId;

	/** Set when the garage opens the daily sign dialog. */
	public static boolean showSign;

	/** Whether the next level shows its loading screen. */
	public static boolean showLoading = true;

	/** Whether the next level skips its intro. */
	public static boolean skipIntro;
}
