/*
 * Declares the platform payment and account operations the game calls: setup and teardown,
 * purchases, order handling, login state, store and help screens, and many yes/no status queries.
 * Each purchase-style call takes a callback type from this package, which is how results are
 * handed back. ActionCallback, passed to setOrderListener, is not one of those types.
 */
package com.jaldania.game.pay;

public interface PaymentService {
    boolean isSdkReady();

    String getProductPrice(int productIndex);

    void init();

    void purchase(int productId, String extraInfo, ProgressCallback callback);

    void setOrderListener(ActionCallback listener);

    void consumeOrder(String orderId);

    /**
     * The GridCallback passed here gets a success flag and an int grid.
     */
    void queryInventory(String productId, GridCallback callback);

    void startPayment(String productId, String extraInfo, ResultCallback callback);

    void login();

    void logout();

    void showAgreement();

    void showExitDialog();

    void restorePurchases();

    boolean isLoggedIn();

    void onDestroy();

    boolean isPaymentEnabled();

    boolean isSubscribed();

    void openStore();

    boolean hasPendingOrder();

    String getUserId();

    String[] getProductIds();

    boolean isTestMode();

    int getChannelId();

    boolean isInstalled();

    boolean isOnline();

    boolean isRestoreSupported();

    boolean needsConfirm();

    void showHelp();

    boolean isRegistered();

    boolean hasFreeTrial();

    boolean isVerified();

    boolean isBusy();
}
