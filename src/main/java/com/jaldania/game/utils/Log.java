package com.jaldania.game.utils;

/**
 * Game log, written to standard output like the rest of the game's messages.
 */
public class Log {

	public static void debug(String msg) {
		System.out.println("[game] " + msg);
	}
}
