/*
 * Turns the SDK's redeemed products into a reward grid and passes the outcome to a GridCallback.
 * Success gives true and the grid, and failure gives false and null.
 */
package com.jaldania.game;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.jaldania.game.pay.GridCallback;
import com.jaldania.game.utils.Log;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;

/**
 * Turns the SDK's redeemed products, a JSON array of {type, count}, into the reward grid.
 */
class RedeemResult implements TwRedeemCallback {
	final GridCallback callback;

	RedeemResult(GridCallback callback) {
		this.callback = callback;
	}

	@Override
	public String onSuccess(String code, String products) {
		JsonValue list = new JsonReader().parse(products);
		int[][] grid = new int[list.size][];
		for (int i = 0; i < list.size; i++) {
			JsonValue row = list.get(i);
			// Each row holds exactly two ints, type then count. For example,
			// {"type":4,"count":500} becomes {4, 500}.
			grid[i] = new int[] { row.getInt("type"), row.getInt("count") };
		}
		callback.onGridLoaded(true, grid);
		return code;
	}

	@Override
	public String onError(int errorCode, String msg) {
		// Logs the SDK's error code and message, then reports a failed redeem with no grid.
		Log.debug("redeem failed: " + errorCode + " " + msg);
		callback.onGridLoaded(false, null);
		return msg;
	}
}
