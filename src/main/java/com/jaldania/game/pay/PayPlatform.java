package com.jaldania.game.pay;

/**
 * The payment side of a platform. Pay indexes are the game's product slots: prop packs from 2,
 * charges from 4, gifts from 10, promotions from 14 and leaders from 20.
 */
public interface PayPlatform {
    void pay(int index, String tag, ProgressCallback callback);

    /**
     * The store's price text for a pay index; empty when the platform has none.
     */
    String getPriceLabel(int index);

    boolean canPay();

    boolean canBuyCoins();

    boolean canBuyGifts();

    void setPayObserver(ActionCallback callback);

    void requestActivation(String orderId, ActivationListener callback);

    void charge(String price, String orderId, ChargeListener callback);
}
