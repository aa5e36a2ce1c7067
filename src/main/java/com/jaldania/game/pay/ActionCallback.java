package com.jaldania.game.pay;

/**
 * Marker for the objects handed to PayPlatform.setPayObserver; it has no members.
 */
public interface ActionCallback {
}
