/*
 * Receives the result of a grid load: a success flag and a two-dimensional int array.
 */
package com.jaldania.game.pay;

public interface GridCallback {
    void onGridLoaded(boolean success, int[][] grid);
}
