/*
 * Reports a purchase's error, cancel, success and busy flags and signals its start.
 */
package com.jaldania.game.pay;

public interface PurchaseStatus {
    boolean isError();

    boolean isCancelled();

    boolean isSuccess();

    boolean isBusy();

    void onStart();
}
