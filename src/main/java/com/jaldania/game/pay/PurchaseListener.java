/*
 * Hooks for a purchase screen's life (open, pause, resume, close, exit, error), two readiness
 * queries, and a result paired with a code.
 */
package com.jaldania.game.pay;

public interface PurchaseListener {
    boolean isReady();

    boolean isCompleted();

    void onError();

    void onExit();

    void onOpen();

    void onResult(PayRequest request, int resultCode);

    void onPause();
    
    void onResume();

    void onClose();
}
