package com.jaldania.game.data;

/**
 * Columns of the VIP table (LevelTable), named by texts 40 to 47.
 */
public class Constants {

	/** Text 40: login reward multiplier. */
	public static final int LOGIN_REWARD_RATE = 0;

	/** Text 41: level reward multiplier. */
	public static final int LEVEL_REWARD_RATE = 1;

	/** Text 42: car upgrade price percent. */
	public static final int UPGRADE_PRICE_RATE = 2;

	/** Text 44: prop purchase price percent. */
	public static final int PROP_PRICE_RATE = 4;

	/** Text 46: car purchase price percent. */
	public static final int CAR_PRICE_RATE = 6;
}
