package com.jaldania.game;

/**
 * Build settings of this (TW, mainland China) build.
 */
public class Config {

	/** Store review build: hides the redeem and leader buttons and the declaration. */
	public static boolean reviewBuild = false;

	/** Test build: hides the declaration. */
	public static boolean testBuild = false;

	/** The switch server's request URL; the package name is appended. */
	public static String switchUrl = "http://switch.example/gameSwitch/switch/shaiche.php?package=";

	/** Prices shown in yuan with two decimals, e.g. "y6.00", and the layouts made for them. */
	public static boolean useYuanPrice = true;
	public static boolean chinaBuild = true;
	public static boolean decimalPrices = true;
	public static boolean showYuanPrice = true;
	public static boolean compactLayout = true;

	/** Gift rows show their names. */
	public static boolean showItemNames = true;

	/** Charge rows get no press feedback when set. */
	public static boolean hideAccountButtons = false;
}
