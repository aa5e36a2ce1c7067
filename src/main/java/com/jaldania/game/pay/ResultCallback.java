/*
 * Receives a finished operation's success flag and a String of data.
 */
package com.jaldania.game.pay;

public interface ResultCallback {
    void onFinished(boolean success, String data);
}
