package com.jaldania.game;

/**
 * Shared by the screens, dialogs and item scripts. onResume runs when the game comes back to the
 * foreground while the screen is current.
 */
public interface Dialog {

	default void onResume() {
	}
}
