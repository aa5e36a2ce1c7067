// Stand-in for the Umeng game analytics SDK's static entry class (com.umeng.analytics.game.a, the
// SDK's obfuscated name, kept): each call UmengAnalyticsBridge makes is recorded as an event in
// `events` and logged, instead of being sent.
package com.umeng.analytics.game;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public final class a {

	/** Every recorded call, oldest first. */
	public static final List<String> events = new ArrayList<String>();

	private a() {
	}

	private static void record(String event) {
		events.add(event);
		System.out.println("umeng: " + event);
	}

	/** Debug mode. */
	public static void a(boolean debug) {
		record("debug " + debug);
	}

	/** SDK init. */
	public static void c(Context context) {
		record("init");
	}

	/** A payment: amount, order id, code, price, quantity. */
	public static void a(double amount, String orderId, int code, double price, int quantity) {
		record("pay " + amount + " " + orderId + " " + code + " " + price + " " + quantity);
	}

	public static void a(String level) {
		record("startLevel " + level);
	}

	public static void a(Context context) {
		record("onResume");
	}

	public static void b(Context context) {
		record("onPause");
	}

	public static void b(String level) {
		record("finishLevel " + level);
	}

	public static void c(String level) {
		record("failLevel " + level);
	}

	public static void a(Context context, String code) {
		record("event " + code);
	}
}
