package com.jaldania.game.pay;

/**
 * Reports a pay result: the pay index and whether the payment succeeded.
 */
public interface ProgressCallback {
    void onProgress(int payIndex, boolean success);
}
