package com.jaldania.game.utils;

import com.badlogic.gdx.math.MathUtils;

public class RandomUtils {

	/**
	 * A random int from min to max, both inclusive.
	 */
	public static int randomInt(int min, int max) {
		return MathUtils.random(min, max);
	}
}
