/*
 * Declares the analytics hooks the game reports to: payments, level start, finish and fail,
 * lifecycle changes and named events.
 */
package com.jaldania.cargame;

/**
 * Game analytics events.
 */
public interface Analytics {

	void pay(double paymentAmount, String orderId, int code, double price, int quantity);

	void startLevel(String code);

	void finishLevel(String code);

	void failLevel(String code);

	void onResume();

	void onPause();

	void onExit();

	void onEvent(String code);
}
