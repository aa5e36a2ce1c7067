/*
 * Drives a purchase flow through start, select, pause, resume and release, and exposes its
 * catalog.
 */
package com.jaldania.game.pay;

public interface PurchaseManager {

    void start();

    void select(int index);

    void pause();

    void resume();

    void release();

    ProductCatalog getCatalog();
}
