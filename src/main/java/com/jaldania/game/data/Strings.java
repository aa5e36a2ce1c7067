package com.jaldania.game.data;

/**
 * The UI texts of UiStrings by index, with {0}, {1}, ... filled from the arguments.
 */
public class Strings {

	public static String get(int id) {
		return UiStrings.texts[id];
	}

	public static String get(int id, Object... args) {
		String text = UiStrings.texts[id];
		for (int i = 0; i < args.length; i++) {
			text = text.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return text;
	}
}
