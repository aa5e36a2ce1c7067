package com.jaldania.game.pay;

/**
 * Remote switches. fetch starts the one request; isFinished turns true once it has ended, whatever
 * the outcome, and a flag that never arrived reads as off.
 */
public interface SwitchProvider {
    void fetch();

    boolean isFinished();

    /**
     * Shows the alternative ("-b") price labels.
     */
    boolean isZfsxEnabled();

    /**
     * Shows the limited-time marks instead of the discount marks.
     */
    boolean isLbjmEnabled();

    boolean isDctcEnabled();
}
