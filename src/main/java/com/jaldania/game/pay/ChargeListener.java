package com.jaldania.game.pay;

/**
 * Receives the result of PayPlatform.charge.
 */
public interface ChargeListener {
    void onCharged(String orderId, String price, boolean success);
}
