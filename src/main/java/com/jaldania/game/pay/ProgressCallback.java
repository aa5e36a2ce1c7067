package com.jaldania.game.pay;

/**
 * Reports a progress value and whether the operation has completed.
 */
public interface ProgressCallback {
    void onProgress(int progress, boolean complete);
}
