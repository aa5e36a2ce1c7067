/*
 * Empty marker type that PurchaseListener.onResult receives along with an int result code.
 */
package com.jaldania.game.pay;

public interface PayRequest {
}
