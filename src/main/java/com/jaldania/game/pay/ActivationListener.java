package com.jaldania.game.pay;

/**
 * Receives the result of PayPlatform.requestActivation.
 */
public interface ActivationListener {
    void onActivated(String orderId, boolean success);
}
