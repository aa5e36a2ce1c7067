package com.jaldania.game.data;

/**
 * Avatar icons: the first for "no leader chosen" (index -1), then one per leader.
 */
public class AvatarTable {

	private final String[] icons;

	public AvatarTable(String[] icons) {
		this.icons = icons;
	}

	public String getIconName(int index) {
		return icons[index + 1];
	}
}
